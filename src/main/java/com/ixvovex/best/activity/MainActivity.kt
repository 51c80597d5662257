/*
 * Hosts four pages in a ViewPager2 with swiping turned off and builds a tab bar whose titles and
 * icons are matched by index to those pages. The pager changes page in two ways: a tap on a tab,
 * or one of three LiveDataBus events. Both jump straight to the page without animating. The
 * fragment list, the title list and the two icon lists run in parallel. Index i in each must
 * describe the same page, and all four lists hold four entries.
 */
package com.ixvovex.best.activity

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gyf.immersionbar.ImmersionBar
import com.ixvovex.best.R
import com.ixvovex.best.fragment.FirstFragment
import com.ixvovex.best.fragment.FourFragment
import com.ixvovex.best.fragment.SecondFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.ViewPager2Helper

import kotlinx.android.synthetic.main.activity_main.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainActivity : BaseActivity() {

    /**
     * Created once in initView and owned by the adapter, which returns these same instances from
     * createFragment rather than building new ones.
     */
    private lateinit var mFragmentList: ArrayList<BaseFragment>
    private lateinit var mAdapter: FragmentStateAdapter

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        ImmersionBar.with(this).transparentBar().init()

        // The adapter reads mFragmentList only when asked, so it can be built before the list is
        // assigned. The list must exist before mViewPager2.adapter is set below, because that is
        // when getItemCount is first needed.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        // This order fixes the page indexes: 0 FirstFragment, 1 SecondFragment, 2 FourFragment, 3
        // MineFragment. Tab clicks and the bus events in initLiveDataBus depend on it.
        mFragmentList = arrayListOf(FirstFragment(),SecondFragment(),FourFragment(),MineFragment())

        mViewPager2.adapter = mAdapter
        mViewPager2.isUserInputEnabled = false
        // With four pages, a limit of 4 keeps every page alive once it has been created, so a page
        // keeps its state across tab switches.
        mViewPager2.offscreenPageLimit=4

        mMagicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_bar_color))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the bar's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from the titles, so it must equal the number of fragments or a
            // tab would point at a missing page.
            override fun getCount(): Int = mTitleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                // Tab title with its icon on top, swapped between the normal and selected image
                val tabText = TextView(context)
                tabText.gravity = Gravity.CENTER
                tabText.text = mTitleList[index]
                titleView.setContentView(tabText)
                titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        // The selected tab gets its icon from mTabSelect at the same index and is
                        // tinted with base_color. onDeselected reverses this with mTabNormal.
                        tabText.setCompoundDrawablesWithIntrinsicBounds(0, mTabSelect[index], 0, 0)
                        tabText.setTextColor(ContextCompat.getColor(context, R.color.base_color))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tabText.setCompoundDrawablesWithIntrinsicBounds(0, mTabNormal[index], 0, 0)
                        tabText.setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
                    }

                    // Left empty, so a tab switches between its two looks at once with no
                    // in-between state.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                })
                // Passing false jumps to the page without a scroll animation, which matches the
                // disabled swiping.
                titleView.setOnClickListener { mViewPager2.setCurrentItem(index, false) }
                return titleView
            }

            // No indicator is drawn; the selected tab shows only through its icon and text colour.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }

    /**
     * Property initializers run when the activity is constructed, so these lists are ready before
     * initView reads them, even though they are declared after it.
     */
    val mTitleList = listOf("首页","提炼技术","原油知识","我的")
    val mTabNormal = listOf(R.mipmap.tab11, R.mipmap.tab22,R.mipmap.tab33,R.mipmap.tab44)
    val mTabSelect = listOf(R.mipmap.tab1, R.mipmap.tab2,R.mipmap.tab3,R.mipmap.tab4)

    override fun setListener() {

    }

    override fun initData() {

    }

    override fun initLiveDataBus() {
        // The Boolean payload is ignored, and any post switches the page. For example,
        // "more_knowledge" opens index 2 (FourFragment), "more_project" opens index 3
        // (MineFragment) and "more_success" opens index 1 (SecondFragment).
        LiveDataBus.get().with("more_knowledge", Boolean::class.java).observe(this, Observer {
            mViewPager2.setCurrentItem(2,false)
        })
        LiveDataBus.get().with("more_project", Boolean::class.java).observe(this, Observer {
            mViewPager2.setCurrentItem(3,false)
        })
        LiveDataBus.get().with("more_success", Boolean::class.java).observe(this, Observer {
            mViewPager2.setCurrentItem(1,false)
        })
    }
}
