/*
 * A tab title for the magic indicator's navigator, centred with 10dp side padding. On select and
 * deselect it switches outright to selectedColor or normalColor. While the pager is swiped, it
 * blends the two with ArgbEvaluator by the percent the indicator reports.
 */
package com.ixvovex.best.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title in normalColor, or selectedColor when selected; while the pager scrolls its colour
 * moves between the two.
 */
class ColorTransitionPagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    /**
     * Both colours default to 0, transparent black, until a caller sets them.
     */
    var normalColor = 0
    var selectedColor = 0
    private val evaluator = ArgbEvaluator()

    init {
        gravity = Gravity.CENTER
        // 10dp converted to pixels, for example 30px at density 3.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)

    /**
     * As leavePercent goes from 0 to 1, the colour moves from selectedColor to normalColor. At 0.5
     * each ARGB channel sits halfway between the two.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) =
        setTextColor(evaluator.evaluate(leavePercent, selectedColor, normalColor) as Int)

    /**
     * The reverse blend: normalColor at enterPercent 0 and selectedColor at 1.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) =
        setTextColor(evaluator.evaluate(enterPercent, normalColor, selectedColor) as Int)
}
