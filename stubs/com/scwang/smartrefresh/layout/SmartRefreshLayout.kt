// Stand-in for SmartRefreshLayout 1.x's package (com.scwang.smartrefresh.layout): hands on to the served 3.x kernel.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
