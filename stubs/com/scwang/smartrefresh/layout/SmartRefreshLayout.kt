// Stand-in for SmartRefreshLayout 1.x's package (com.scwang.smartrefresh.layout): hands on to the served 3.x kernel.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * The 3.x layout with a footer, as 1.x had by default: 3.x loads more only with one.
 */
class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    init {
        setRefreshFooter(ClassicsFooter(context))
    }
}
