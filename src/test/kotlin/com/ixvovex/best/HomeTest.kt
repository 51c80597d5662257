/*
 * Drives the home page and the equipment detail screen in Robolectric. Each test hosts or launches
 * a screen and runs the main looper with waitUntil until the loaded data shows. It then taps
 * views, reads the intents they started with nextStarted, and relaunches those intents to check
 * the screen they lead to.
 */
package com.ixvovex.best

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.ixvovex.best.activity.OilStudyActivity
import com.ixvovex.best.activity.SnsDetailActivity
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.fragment.FirstFragment
import com.ixvovex.model.data.ShebeiData
import com.ixvovex.model.manager.ThirdLibManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeLoadsItsHeaderWithBothEquipmentGrids() {
        val activity = host(FirstFragment())
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The home list is expected to hold exactly one header item, and the data behind that item
        // has two entries.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(2, ((list.adapter as MultiTypeAdapter).items[0] as HomeTopItem).list.size)
        val header = list.item(0)
        assertEquals(listOf("5吨间歇式炼油设备", "10吨间歇式轮胎炼油设备", "12吨间歇式塑料炼油设备"),
            header.findViewById<RecyclerView>(R.id.mRecyclerView).texts(R.id.tvName))
        val continuous = header.findViewById<RecyclerView>(R.id.mRecyclerView2)
        assertEquals(listOf("30吨连续式轮胎炼油设备", "50吨连续式废机油设备", "100吨连续式油泥设备"), continuous.texts(R.id.tvName))
        val shown = (list.adapter as MultiTypeAdapter).items
        // autoRefresh reloads the list. The wait requires a new items list object, checked by
        // identity so that equal contents still count, and a laid-out first child, because
        // getChildAt(0) stays null until the list lays out again.
        activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        waitUntil { (list.adapter as MultiTypeAdapter).items !== shown && list.getChildAt(0) != null }
        // After a refresh, the continuous grid must carry exactly one item decoration, so a reload
        // does not add another one.
        assertEquals(1, list.getChildAt(0).findViewById<RecyclerView>(R.id.mRecyclerView2).itemDecorationCount)
        // header and continuous were made by the item helper before the refresh, and their click
        // listeners must still start screens.
        header.findViewById<View>(R.id.ivBanner).performClick()
        assertEquals(OilStudyActivity::class.java.name, nextStarted().component!!.className)
        continuous.item(1).findViewById<View>(R.id.clItem).performClick()
        val detail = nextStarted()
        assertEquals(SnsDetailActivity::class.java.name, detail.component!!.className)
        // The detail is opened with the intent the grid tap started, so the second continuous
        // entry's title has to reach it.
        assertEquals("50吨连续式废机油设备", launch(SnsDetailActivity::class.java, detail).text(R.id.tvTitle))
    }

    @Test
    fun equipmentDetailShowsTextLinesAndPicturesAndDials() {
        // The description is split on '|' into text lines and picture addresses. Here one picture
        // address served by ApiServer sits between two lines, so two TextViews and one ImageView
        // are expected.
        val picture = ApiServer.start() + "/img/p1.png"
        ThirdLibManager.greenDaoSession.shebeiDataDao.insert(ShebeiData(9L, "测试设备", "间歇式炼油设备", "", "第一行|$picture|第二行"))
        val activity = launch(SnsDetailActivity::class.java, Intent().putExtra("id", 9L))
        assertEquals("测试设备", activity.text(R.id.tvTitle))
        val parts = activity.findViewById<LinearLayout>(R.id.llDesc).let { desc -> (0 until desc.childCount).map { desc.getChildAt(it) } }
        assertEquals(listOf("第一行", "第二行"), parts.filterIsInstance<TextView>().map { it.text.toString() })
        assertEquals(1, parts.filterIsInstance<ImageView>().size)
        // parts[1] is the picture, and tapping it must show a dialog.
        parts[1].performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.findViewById<View>(R.id.tvCall).performClick()
        val dial = nextStarted()
        // ACTION_DIAL opens the dialer with the number filled in, rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:12345678901"), dial.data)
    }
}
