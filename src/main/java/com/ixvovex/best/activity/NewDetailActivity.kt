/*
 * Shows one article passed in by intent: the "title" extra goes in as plain text and the "content"
 * extra is rendered as HTML. The title bar's back button closes the screen.
 */
package com.ixvovex.best.activity

import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity

import kotlinx.android.synthetic.main.new_detail_layout.*

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

class NewDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.new_detail_layout
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        tvTitle.text = title
        // HtmlHttpImageGetter loads the images referenced in the HTML into tvContent itself.
        tvContent.setHtml(content, HtmlHttpImageGetter(tvContent))
    }

    override fun initData() {

    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }
}
