/*
 * Shows one brand record from the local GreenDao database, chosen by the "id" intent extra.
 * initView wires the back button. initData queries BrandDataDao for that row and fills the title
 * bar, text views and cover image from it, and makes the URL text open BaseWebActivity.
 */
package com.ixvovex.best.activity

import android.content.Intent

import com.crush.greendao.BrandDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader

import kotlinx.android.synthetic.main.brand_detail_layout.*

class BrandDetailActivity: BaseActivity() {
    override fun initView() {
        titleBar.leftImageButton.setOnClickListener{
            finish()
        }
    }

    override fun initData() {
        // With no "id" extra in the intent, the lookup uses id 1.
        var id = intent.getLongExtra("id", 1L)

        var data = ThirdLibManager.getGreenDaoSession().brandDataDao.queryBuilder().where(BrandDataDao.Properties.Id.eq(id)).unique()

        titleBar.centerTextView.text = data.title

        tv4.text = data.title
        tv5.text = data.company
        tv6.text = data.url

        // The lambda captures data, so the web page opened is the url of the row loaded above.
        tv6.setOnClickListener({
            val intent = Intent(this@BrandDetailActivity, BaseWebActivity::class.java)
            intent.putExtra("url", data.url)
            startActivity(intent)
        })
        tvDesc.text = data.desc

        GlideImageLoader.create(ivCover).loadImage(data.cover)

    }

    override fun getLayoutId() = R.layout.brand_detail_layout

}
