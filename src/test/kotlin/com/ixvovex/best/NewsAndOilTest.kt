/*
 * Covers the news list and the per-province oil price screen, whose data come over HTTP from
 * ApiServer, set up by launch and host. Lists are read with the item helper, which binds a fresh
 * view for each position. Intents started by taps are reopened with launch to check the screen
 * they lead to.
 */
package com.ixvovex.best

import android.content.Intent
import android.graphics.drawable.LevelListDrawable
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.activity.CityListActivity
import com.ixvovex.best.activity.CityOilActivity
import com.ixvovex.best.activity.NewDetailActivity
import com.ixvovex.best.activity.ZiXunActivity
import com.ixvovex.best.fragment.ThirdFragment
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsAndOilTest {

    @Test
    fun newsListShowsTheFetchedRowsAndOpensTheirHtml() {
        val list = host(ThirdFragment()).findViewById<RecyclerView>(R.id.mRecyclerView)
        // Eight rows are expected once the fetch ends.
        waitUntil { list.adapter!!.itemCount == 8 }
        assertEquals("92号汽油小幅下调", list.texts(R.id.tvTitle)[0])
        list.item(0).performClick()
        val detail = launch(NewDetailActivity::class.java, nextStarted())
        assertEquals("92号汽油小幅下调", detail.text(R.id.tvTitle))
        // trim ignores whitespace that the rendered content leaves around the text.
        assertEquals("每升下调约一毛钱。", detail.text(R.id.tvContent).trim())
        // Opened twice: the second time the picture comes from Glide's memory at once, before the text is laid out.
        // Either way the text is measured again, so all of it shows below the picture.
        repeat(2) {
            list.item(1).performClick()
            val content = launch(NewDetailActivity::class.java, nextStarted()).findViewById<TextView>(R.id.tvContent)
            // single() requires exactly one ImageSpan in the second article's text.
            val picture = (content.text as Spanned).getSpans(0, content.length(), ImageSpan::class.java).single().drawable
            // The wait passes once the drawable holds its picture, its width equals the TextView's
            // width, and the view's height equals its layout height plus vertical padding. In
            // other words, the text was measured again after the picture arrived.
            waitUntil { (picture as LevelListDrawable).current != null && content.width > 0 && picture.bounds.width() == content.width &&
                content.height == content.layout.height + content.compoundPaddingTop + content.compoundPaddingBottom }
        }
    }

    /**
     * Opens the price screen for the given province, waits for its one price card, and returns the
     * card together with the activity.
     */
    private fun pricesOf(city: String): Pair<CityOilActivity, View> {
        val activity = launch(CityOilActivity::class.java, Intent().putExtra("city", city))
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.adapter!!.itemCount == 1 }
        return activity to list.item(0)
    }

    /**
     * Reads the card's three price fields in order.
     */
    private fun View.prices() = listOf(R.id.tvPrice, R.id.tvPrice3, R.id.tvPrice4).map { findViewById<TextView>(it).text.toString() }

    @Test
    fun provinceOpensItsPricesWithStoredNews() {
        val cities = launch(CityListActivity::class.java).findViewById<RecyclerView>(R.id.mRecyclerView)
        // The province list is complete at once, with no wait, and holds 34 rows.
        assertEquals(34, cities.adapter!!.itemCount)
        cities.item(0).performClick()
        val (activity, prices) = pricesOf(nextStarted().getStringExtra("city")!!)
        assertEquals("北京油价", activity.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
        assertEquals(listOf("7.20", "7.72", "8.68"), prices.prices())
        // The card's inner list is expected to hold the eight news rows.
        assertEquals(8, prices.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
        prices.findViewById<View>(R.id.tvMore).performClick()
        assertEquals(ZiXunActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun missingGradesAndUnknownProvincesShowTheFixedPrices() {
        // The first province lacks some grades, and the second name is not a province, so no data
        // comes back for it. In both cases each missing price shows a fixed text ending in "/L".
        assertEquals(listOf("7.68", "8.20", "6.83/L"), pricesOf("青海").second.prices())
        assertEquals(listOf("5.77/L", "6.25/L", "6.83/L"), pricesOf("火星").second.prices())
    }
}
