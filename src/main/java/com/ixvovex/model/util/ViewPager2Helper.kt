/*
 * Connects a ViewPager2 to a MagicIndicator. It registers a page change callback that forwards
 * every scroll, selection and state change unchanged.
 */
package com.ixvovex.model.util

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {

    /**
     * Hands the pager's scroll and page events to the indicator.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call adds another callback, so binding the same pager twice forwards every event
        // twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = magicIndicator.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = magicIndicator.onPageScrollStateChanged(state)
        })
    }
}
