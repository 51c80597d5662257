package com.ixvovex.model.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the content view, then runs initView, initData, setListener and initLiveDataBus in that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView runs, so views can be found there.
        setContentView(getLayoutId())
        initView()
        initData()
        // These run after initData; their defaults do nothing.
        setListener()
        initLiveDataBus()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun setListener() {}

    open fun initLiveDataBus() {}
}
