/*
 * Tests the product screens that search by keyword over HTTP: category tabs, the sortable oil
 * list, keyword lists, a failed search and the product detail. The search helper queries ApiServer
 * directly through HttpUtil and GsonUtil, so each expectation is built from the same data the
 * screen receives rather than typed in. Taps and load-mores are preceded by one idle pass of the
 * main looper, and started intents are read with nextStarted.
 */
package com.ixvovex.best

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.ixvovex.best.activity.JiYouActivity
import com.ixvovex.best.activity.RecommendActivity
import com.ixvovex.best.activity.ShopDetailActivity
import com.ixvovex.best.activity.XianXunActivity
import com.ixvovex.best.data.ShopBean
import com.ixvovex.best.data.ShopData
import com.ixvovex.best.fragment.CategoryChildFragment
import com.ixvovex.best.fragment.CategoryFragment
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.best.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseWebActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductsTest {

    /**
     * useApiServer sets the api.origin property before the request. page_size=50 asks for up to 50
     * matches in one page, which serves as the full expected list.
     */
    private fun search(keyword: String): List<ShopBean> {
        useApiServer()
        val json = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?page_size=50&q=$keyword", "utf-8")
        return GsonUtil.GsonToBean(json, ShopData::class.java)!!.content
    }

    /**
     * Strips the leading ¥ and parses each price, so that order checks compare numbers and not
     * strings.
     */
    private fun RecyclerView.prices() = texts(R.id.tvNow).map { it.removePrefix("¥").toDouble() }

    private fun SmartRefreshLayout.loadMore() {
        // waitUntil { true } returns after one pass, so it only idles the main looper for 500 ms,
        // letting queued work run before the load starts.
        waitUntil { true }
        autoLoadMore()
    }

    @Test
    fun categoryTabsSearchTheirKeywordsAndLoadMore() {
        val fragment = CategoryFragment()
        val activity = host(fragment)
        val titles = activity.findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator.getChildAt(0) as LinearLayout
        // The shown tab titles must equal the fragment's own mDataList, in the same order.
        assertEquals(fragment.mDataList, (0 until titles.childCount).map { (titles.getChildAt(it) as ColorTransitionPagerTitleView).text.toString() })
        fun page(index: Int): Fragment = fragment.childFragmentManager.findFragmentByTag("f$index")!!
        // The first page's fragment and view appear later, so they are waited for rather than read
        // at once.
        waitUntil { fragment.childFragmentManager.findFragmentByTag("f0")?.view != null }
        val recommended = page(0).requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // A first page holds 20 rows, and loading more must add the remaining two. The list then
        // equals the whole 50-row-page search checked below.
        waitUntil { recommended.adapter!!.itemCount == 20 }
        page(0).requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).loadMore()
        waitUntil { recommended.adapter!!.itemCount == 22 }
        assertEquals(search("汽车机油").map { it.title }, recommended.texts(R.id.tvName))
        titles.getChildAt(1).performClick()
        // The second tab's page and its rows both arrive asynchronously, so one condition waits
        // for both.
        waitUntil { page(1).view != null && page(1).requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount > 0 }
        val shell = page(1).requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val shellProducts = search("壳牌")
        assertEquals(shellProducts.map { it.title }, shell.texts(R.id.tvName))
        shell.item(0).findViewById<View>(R.id.clItem).performClick()
        val detail = nextStarted()
        assertEquals(ShopDetailActivity::class.java.name, detail.component!!.className)
        // The detail receives the whole bean as a Serializable extra, and tao_id is compared to
        // identify it.
        assertEquals(shellProducts[0].tao_id, (detail.getSerializableExtra("data") as ShopBean).tao_id)
        // This page is removed right after it is added, yet its items are expected to fill with
        // the full search result.
        val left = CategoryChildFragment.getInstance("壳牌")
        host(left).supportFragmentManager.beginTransaction().remove(left).commitNow()
        waitUntil { left.items.size == shellProducts.size }
    }

    @Test
    fun sortTapsAskAgainInTheirOrderAndLoadMoreAppends() {
        val activity = launch(JiYouActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.adapter!!.itemCount == 20 }
        // newest keeps the prices in the default order, for comparison after the sort taps.
        val newest = list.prices()
        fun tap(id: Int) {
            waitUntil { true }
            activity.findViewById<View>(id).performClick()
        }
        // Both entries tap the price header. The first tap is expected to sort ascending and the
        // second descending.
        val orders = listOf(R.id.clPrice to { p: List<Double> -> p.sorted() }, R.id.clPrice to { p: List<Double> -> p.sortedDescending() })
        for ((button, order) in orders) {
            tap(button)
            // The list must differ from the default and match its own sorted copy. For example,
            // [3.0, 1.5, 2.0] fails the ascending check, while [1.5, 2.0, 3.0] passes it.
            waitUntil { list.prices() != newest && list.prices() == order(list.prices()) }
        }
        tap(R.id.clNum)
        // The expected volume order sorts the full search result by volume as integers, ascending.
        // The first page should show its first 20 titles, and loading more should show the rest.
        val byVolume = search("汽车机油").sortedBy { it.volume.toInt() }.map { it.title }
        waitUntil { list.texts(R.id.tvName) == byVolume.take(20) }
        activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).loadMore()
        waitUntil { list.texts(R.id.tvName) == byVolume }
        tap(R.id.tvNew)
        // Tapping the newest tab must restore exactly the default prices.
        waitUntil { list.prices() == newest }
    }

    @Test
    fun productListsSearchTheirTitle() {
        val fragrances = launch(XianXunActivity::class.java, Intent().putExtra("name", "车载香薰"))
        assertEquals("车载香薰", fragrances.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
        val list = fragrances.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(search("车载香薰").map { it.title }, list.texts(R.id.tvName))
        val recommend = launch(RecommendActivity::class.java)
        val products = recommend.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { products.adapter!!.itemCount > 0 }
        val accessories = search("车载用品")
        assertEquals(accessories.map { it.title }, products.texts(R.id.tvName))
        // Two taps on the volume header are expected to leave the whole list in descending volume
        // order.
        recommend.findViewById<View>(R.id.clNum).performClick()
        recommend.findViewById<View>(R.id.clNum).performClick()
        waitUntil { products.texts(R.id.tvName) == accessories.sortedByDescending { it.volume.toInt() }.map { it.title } }
    }

    @Test
    fun failedSearchKeepsTheListAndEndsTheSpinner() {
        // An empty name gives an empty search key, which ApiServer answers with status 301 and no
        // rows. The refresh indicator must still return to None, and the list must stay empty.
        val activity = launch(XianXunActivity::class.java, Intent().putExtra("name", ""))
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        waitUntil { refresh.state == RefreshState.None }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun productDetailShowsPricesPicturesAndOpensItsCouponLink() {
        val origin = ApiServer.start()
        val shellProducts = search("壳牌")
        for (bean in shellProducts.take(2)) {
            val activity = launch(ShopDetailActivity::class.java, Intent().putExtra("data", bean))
            // Expected texts are built from the bean: the coupon amount, the after-coupon price,
            // then a shop label chosen by whether user_type is "0", followed by size.
            assertEquals(listOf("${bean.coupon_info_money}元优惠券", "券后价${bean.quanhou_jiage}", (if (bean.user_type == "0") "淘宝价" else "天猫价") + bean.size),
                listOf(R.id.tvDJQ, R.id.btnNow, R.id.tvOr).map { activity.text(it) })
            // One picture is expected per '|'-separated entry of the PC description, or of
            // small_images when that is empty. For example, "a|b|c" gives three ImageViews.
            val pictures = (bean.getPcDescContent().ifEmpty { bean.small_images }).split("|").size
            val desc = activity.findViewById<LinearLayout>(R.id.llDesc)
            assertEquals(pictures, desc.childCount)
            waitUntil { desc.children.all { (it as ImageView).drawable != null } }
            // coupon_click_url is filled by a request, and ApiServer's coupon link for a product
            // is origin/item/tao_id.
            waitUntil { activity.coupon_click_url == "$origin/item/${bean.tao_id}" }
        }
        val bean = shellProducts[0]
        val activity = launch(ShopDetailActivity::class.java, Intent().putExtra("data", bean))
        // Waiting for a non-empty link makes sure the buy tap has an address to open.
        waitUntil { activity.coupon_click_url != "" }
        activity.findViewById<View>(R.id.tvBuy).performClick()
        val web = nextStarted()
        assertEquals(BaseWebActivity::class.java.name, web.component!!.className)
        assertEquals("$origin/item/${bean.tao_id}", web.getStringExtra("url"))
        // With this package installed, the coupon tap is expected to start an intent using the app
        // scheme checked below, instead of the web page.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.taobao.taobao" })
        activity.findViewById<View>(R.id.clLQ).performClick()
        assertTrue(nextStarted().data.toString().startsWith("taobao://"))
        activity.getShareUrl("http://127.0.0.1/p")
        var shared: Intent? = null
        // nextStarted gives null until the share request returns and its intent is started, so the
        // loop keeps the first non-null intent.
        waitUntil { shared = nextStarted(); shared != null }
        // The started intent wraps another intent under EXTRA_INTENT. Its EXTRA_TEXT is the share
        // address, with the given URL percent-encoded.
        assertEquals("$origin/share?u=http%3A%2F%2F127.0.0.1%2Fp", shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
