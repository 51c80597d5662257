/*
 * Shows the fixed study_layout screen. Its only behaviour is the title bar's back button, which
 * finishes the activity.
 */
package com.ixvovex.best.activity

import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity

import kotlinx.android.synthetic.main.study_layout.*

class OilStudyActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.study_layout
    }

    override fun initView() {}

    override fun initData() {
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }
}
