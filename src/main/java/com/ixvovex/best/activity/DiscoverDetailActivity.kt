/*
 * Shows one ZiXunData record from the GreenDao database, selected by the "id" intent extra
 * (default 1). The cover loads into mImageView with a colour placeholder, and desc, subTitle and
 * title fill the content, subtitle and title bar. initView only wires the back button.
 */
package com.ixvovex.best.activity

import com.crush.greendao.ZiXunDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader

import kotlinx.android.synthetic.main.discover_detail_layout.*

class DiscoverDetailActivity: BaseActivity() {

    override fun initView() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

        var id = intent.getLongExtra("id", 1L)

        var data = ThirdLibManager.getGreenDaoSession().ziXunDataDao.queryBuilder().where(ZiXunDataDao.Properties.Id.eq(id)).unique()

        GlideImageLoader.create(mImageView).loadImageForColorPlaceholder(data.cover)

        tvContent.text = data.desc
        tvSubTitle.text = data.subTitle


        titleBar.centerTextView.text = data.title

    }

    override fun getLayoutId() = R.layout.discover_detail_layout


}
