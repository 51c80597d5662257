// Stand-in for the commonutil library (com.jingewenku.abrahamcaijin.commonutil): the members the app calls.
package com.jingewenku.abrahamcaijin.commonutil

import android.content.Context

object DensityUtils {
    fun dip2px(context: Context?, dpValue: Float): Int =
        (dpValue * context!!.resources.displayMetrics.density + 0.5f).toInt()
}
