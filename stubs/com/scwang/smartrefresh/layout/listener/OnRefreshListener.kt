// Stand-in for SmartRefreshLayout 1.x's package (com.scwang.smartrefresh.layout): hands on to the served 3.x kernel.
package com.scwang.smartrefresh.layout.listener

fun interface OnRefreshListener : com.scwang.smart.refresh.layout.listener.OnRefreshListener
