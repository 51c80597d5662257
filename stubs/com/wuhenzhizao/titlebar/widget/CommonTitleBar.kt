// Stand-in for the CommonTitleBar widget library (com.wuhenzhizao.titlebar): the members the app calls.
package com.wuhenzhizao.titlebar.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.wuhenzhizao.titlebar.R

/**
 * A title bar with a back button on the left and a title, from app:centerText or code, in the middle.
 */
class CommonTitleBar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    val leftImageButton = ImageButton(context)
    val centerTextView = TextView(context)

    init {
        setBackgroundColor(Color.WHITE)
        leftImageButton.setImageResource(R.drawable.titlebar_back)
        leftImageButton.setBackgroundColor(Color.TRANSPARENT)
        addView(leftImageButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_START)
        })
        // Only centerText is read; the library's other attributes, such as centerTextColor, are
        // ignored.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)
        centerTextView.text = array.getString(R.styleable.CommonTitleBar_centerText)
        array.recycle()
        centerTextView.textSize = 18f
        centerTextView.setTextColor(Color.parseColor("#333333"))
        addView(centerTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
    }
}
