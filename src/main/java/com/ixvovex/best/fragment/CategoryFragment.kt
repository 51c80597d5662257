/*
 * Shows product tabs: a ViewPager2 with one CategoryChildFragment per keyword in mDataList, under
 * a MagicIndicator strip. initView attaches the pager adapter, then initMagicIndicator builds the
 * title views and an underline indicator and binds the strip to the pager. Page count, tab count
 * and tab order all read mDataList, so editing that list changes all three together.
 */
package com.ixvovex.best.fragment

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixvovex.best.R
import com.ixvovex.best.view.ColorTransitionPagerTitleView
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.util.ViewPager2Helper
import kotlinx.android.synthetic.main.category_second.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CategoryFragment : BaseFragment() {
    private lateinit var mAdapter: FragmentStateAdapter

    /**
     * Each entry is both the tab title and the keyword handed to that tab's child fragment.
     */
    val mDataList = listOf("推荐", "壳牌", "嘉实多", "MOBIL", "长城机油","博世机油")
    override fun getLayoutId(): Int {
        return R.layout.category_second
    }

    override fun initView() {
        // The pager is handed a new fragment each time it creates a page, as FragmentStateAdapter
        // requires; getItemCount and the indicator count both read from mDataList so they stay
        // equal.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mDataList.size
            }

            override fun createFragment(position: Int): Fragment {
                return CategoryChildFragment.getInstance(mDataList[position])
            }
        }
        mViewPager2.adapter = mAdapter
        initMagicIndicator()
    }

    override fun setListener() {}

    private fun initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"))
        // The navigator takes its count, each title view and the indicator from the adapter set
        // below.
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ColorTransitionPagerTitleView(context)
                clipPagerTitleView.text = mDataList[index]
                // requireContext throws if this runs while the fragment is detached.
                clipPagerTitleView.normalColor = ContextCompat.getColor(requireContext(),R.color.text_color_3)
                clipPagerTitleView.selectedColor = ContextCompat.getColor(requireContext(),R.color.base_color)
                // Tapping a title moves the pager to the same index.
                clipPagerTitleView.setOnClickListener { mViewPager2.currentItem = index }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 10dp lineWidth set below rather than
                // matching the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors( ContextCompat.getColor(requireContext(),R.color.base_color))
                return indicator
            }
        })
        mMagicIndicator.navigator = commonNavigator
        // Links the indicator to the pager's page changes; taps reach the pager through each
        // title's click listener.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)
    }

    override fun initData() {
        super.initData()
    }
}
