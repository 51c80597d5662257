/*
 * Checks that MainActivity's four tab titles switch its ViewPager2 pages, and that posting keys on
 * LiveDataBus moves to the page each key names. Pages are looked up by the tag "f" plus their
 * position, which is how ViewPager2's FragmentStateAdapter tags the fragments it adds.
 */
package com.ixvovex.best

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.best.fragment.FirstFragment
import com.ixvovex.best.fragment.FourFragment
import com.ixvovex.best.fragment.SecondFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.LiveDataBus
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun tabsAndBusKeysShowTheirPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The navigator's first child holds one container per tab, and each container has its
        // title TextView as its first child.
        val titles = activity.mMagicIndicator.navigator.getChildAt(0) as ViewGroup
        val tabs = (0 until titles.childCount).map { (titles.getChildAt(it) as ViewGroup).getChildAt(0) as TextView }
        assertEquals(listOf("首页", "提炼技术", "原油知识", "我的"), tabs.map { it.text.toString() })
        fun shown() = activity.supportFragmentManager.findFragmentByTag("f" + activity.mViewPager2.currentItem)!!.javaClass
        assertEquals(FirstFragment::class.java, shown())
        titles.getChildAt(3).performClick()
        // The tab click switches the page through posted work, so the main looper is idled before
        // the page is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MineFragment::class.java, shown())
        // The selected tab must differ in text colour from the first tab, which is now unselected.
        assertTrue(tabs[3].currentTextColor != tabs[0].currentTextColor)
        val mine = activity.supportFragmentManager.findFragmentByTag("f3")!!.requireView()
        assertEquals(listOf("我的", "Best", "版本 1.0"), listOf(R.id.tvTitle, R.id.tvName, R.id.tvVersion).map { mine.findViewById<TextView>(it).text.toString() })
        for ((key, page) in listOf("more_knowledge" to FourFragment::class.java, "more_success" to SecondFragment::class.java,
                "more_project" to MineFragment::class.java)) {
            // postValue delivers on the main thread, hence the idle after it. The keys are checked
            // in turn, each starting from the page the previous key left.
            LiveDataBus.get().with(key, Boolean::class.java).postValue(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, shown())
        }
    }
}
