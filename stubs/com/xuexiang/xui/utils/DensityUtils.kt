// Stand-in for the XUI library (com.xuexiang.xui): the members the app calls.
package com.xuexiang.xui.utils

import android.content.res.Resources

object DensityUtils {
    fun dp2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
