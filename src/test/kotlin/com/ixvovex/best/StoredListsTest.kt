/*
 * Tests screens that show rows stored in the greenDao database reached through
 * ThirdLibManager.greenDaoSession. These are techniques, knowledge articles, brands, providers,
 * exhibitions, the web page and each screen's back button. Expected texts are those of the stored
 * rows. One test deletes a row and expects a refresh to show the change. Detail screens are opened
 * by relaunching the intent that a list tap started.
 */
package com.ixvovex.best

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.activity.BrandDetailActivity
import com.ixvovex.best.activity.CityListActivity
import com.ixvovex.best.activity.CityOilActivity
import com.ixvovex.best.activity.DiscoverDetailActivity
import com.ixvovex.best.activity.ExhDetailActivity
import com.ixvovex.best.activity.JiShuDetailActivity
import com.ixvovex.best.activity.JiYouActivity
import com.ixvovex.best.activity.NewDetailActivity
import com.ixvovex.best.activity.OilStudyActivity
import com.ixvovex.best.activity.RecommendActivity
import com.ixvovex.best.activity.SnsDetailActivity
import com.ixvovex.best.activity.XianXunActivity
import com.ixvovex.best.activity.YancheDetailActivity
import com.ixvovex.best.activity.ZiXunActivity
import com.ixvovex.best.adapter.BrandAdapter
import com.ixvovex.best.adapter.ProviderAdapter
import com.ixvovex.best.fragment.FourFragment
import com.ixvovex.best.fragment.HotChildFragment
import com.ixvovex.best.fragment.SecondFragment
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoredListsTest {

    @Test
    fun techniquesReloadOnRefreshAndOpenTheirDetail() {
        val activity = host(SecondFragment())
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The stored techniques are listed at once, with no wait.
        assertEquals(listOf("废机油再生技术", "废轮胎裂解技术", "废塑料制柴油技术", "生物柴油技术"), list.texts(R.id.tvTitle))
        // Deleting key 1 and then refreshing must leave three rows. The waitUntil pass idles the
        // main looper for 500 ms before the refresh starts.
        ThirdLibManager.greenDaoSession.oilDataDao.deleteByKey(1L)
        waitUntil { true }
        activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        waitUntil { list.adapter!!.itemCount == 3 }
        // After the deletion, row 0 is the second stored technique, whose fields are checked
        // below.
        list.item(0).findViewById<View>(R.id.clItem).performClick()
        val detail = launch(JiShuDetailActivity::class.java, nextStarted())
        assertEquals(listOf("废轮胎裂解技术", "低温催化裂解", "进料→裂解→冷凝→储油", "热裂解", "8.5万元", "棕黑色", "产出燃料油和炭黑。"),
            listOf(R.id.tvTitle, R.id.tv4, R.id.tv5, R.id.tv8, R.id.tv10, R.id.tv12, R.id.tvDesc).map { detail.text(it) })
        detail.findViewById<View>(R.id.tvCall).performClick()
        assertEquals("tel:15912345602", nextStarted().data.toString())
    }

    @Test
    fun knowledgeListsShowTheStoredArticlesAndOpenTheirDetail() {
        val titles = listOf("设备日常保养", "设备怎么选", "废机油再生原理", "出油率的影响因素", "环保达标要点")
        // The same five titles must appear in two fragments and in one activity.
        val lists = listOf(host(FourFragment()), host(HotChildFragment()), launch(ZiXunActivity::class.java))
            .map { it.findViewById<RecyclerView>(R.id.mRecyclerView) }
        for (list in lists) assertEquals(titles, list.texts(R.id.tvTitle))
        assertEquals("选购指南", lists[0].item(1).findViewById<android.widget.TextView>(R.id.tvTag).text)
        lists[2].item(1).findViewById<View>(R.id.clItem).performClick()
        val detail = launch(DiscoverDetailActivity::class.java, nextStarted())
        assertEquals(listOf("设备怎么选", "按原料量决定", "量小选间歇式，量大选连续式。"),
            listOf(detail.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString(), detail.text(R.id.tvSubTitle), detail.text(R.id.tvContent)))
    }

    /**
     * Binds the adapter to a standalone RecyclerView whose context is a launched OilStudyActivity,
     * so the tap is made from an activity. It then taps the second row's clItem and returns the
     * intent that was started.
     */
    private fun openSecondItem(adapter: RecyclerView.Adapter<*>): Intent {
        val list = RecyclerView(launch(OilStudyActivity::class.java))
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        list.item(1).findViewById<View>(R.id.clItem).performClick()
        return nextStarted()
    }

    @Test
    fun brandItemOpensItsDetailWhoseLinkOpensTheWebPage() {
        val session = ThirdLibManager.greenDaoSession
        val detail = launch(BrandDetailActivity::class.java, openSecondItem(BrandAdapter(session.brandDataDao.loadAll())))
        assertEquals(listOf("恒通环保", "恒通环保科技公司", "轮胎裂解成套设备。"), listOf(R.id.tv4, R.id.tv5, R.id.tvDesc).map { detail.text(it) })
        detail.findViewById<View>(R.id.tv6).performClick()
        val web = nextStarted()
        assertEquals(BaseWebActivity::class.java.name, web.component!!.className)
        // The brand link opens a bundled asset page in the web screen.
        assertEquals("file:///android_asset/brand.html", web.getStringExtra("url"))
    }

    @Test
    fun providerItemOpensItsDetail() {
        val intent = openSecondItem(ProviderAdapter(ThirdLibManager.greenDaoSession.providerDataDao.loadAll()))
        val detail = launch(YancheDetailActivity::class.java, intent)
        assertEquals(listOf("白土与催化剂供应", "2024-03-08", "精制白土、裂解催化剂。"), listOf(R.id.tvTitle, R.id.tvTime, R.id.tvContent).map { detail.text(it) })
    }

    @Test
    fun exhibitionDetailShowsItsFieldsAndDials() {
        // id 2 selects the stored exhibition by its key.
        val detail = launch(ExhDetailActivity::class.java, Intent().putExtra("id", 2L))
        assertEquals(listOf("环保装备博览会", "2024-09-20", "上海", "上海新国际博览中心", "环保装备博览会", "环保产业协会", "环保与资源化装备展。"),
            listOf(R.id.tvTitle, R.id.tv5, R.id.tv8, R.id.tv10, R.id.tv12, R.id.tv14, R.id.tvDesc).map { detail.text(it) })
        detail.findViewById<View>(R.id.tvCall).performClick()
        assertEquals("tel:13912345612", nextStarted().data.toString())
    }

    @Test
    fun webPageLoadsItsUrl() {
        val web = launch(BaseWebActivity::class.java, Intent().putExtra("url", "file:///android_asset/brand.html"))
        // Robolectric's WebView shadow records the last loaded URL instead of loading it.
        assertEquals("file:///android_asset/brand.html", shadowOf(web.findViewById<android.webkit.WebView>(R.id.mWebView)).lastLoadedUrl)
    }

    @Test
    fun backButtonsCloseTheirScreens() {
        val screens = listOf(OilStudyActivity::class.java, BaseWebActivity::class.java, SnsDetailActivity::class.java, JiShuDetailActivity::class.java,
            DiscoverDetailActivity::class.java, BrandDetailActivity::class.java, YancheDetailActivity::class.java, ExhDetailActivity::class.java,
            ZiXunActivity::class.java, CityListActivity::class.java, CityOilActivity::class.java, NewDetailActivity::class.java,
            JiYouActivity::class.java, XianXunActivity::class.java, RecommendActivity::class.java)
        for (screen in screens) {
            // Every screen gets the same intent, which carries only the name extra read by
            // XianXunActivity, and each screen must open with just that.
            val activity = launch(screen, Intent().putExtra("name", "车载香薰"))
            activity.findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.performClick()
            // The screen's simple name is the failure message, so a failing screen is named in the
            // report.
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }
}
