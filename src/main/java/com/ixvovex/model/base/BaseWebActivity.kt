/*
 * Shows a web page in mWebView. initView enables JavaScript and installs a plain WebViewClient so
 * links open inside the view. initData loads the "url" extra, or an empty string when it is
 * absent.
 */
package com.ixvovex.model.base

import android.webkit.WebViewClient
import com.ixvovex.model.R
import kotlinx.android.synthetic.main.activity_base_web.*

/**
 * Shows the page of the "url" extra.
 */
class BaseWebActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_base_web

    override fun initView() {
        mWebView.settings.javaScriptEnabled = true
        mWebView.webViewClient = WebViewClient()
    }

    override fun initData() {
        mWebView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }
}
