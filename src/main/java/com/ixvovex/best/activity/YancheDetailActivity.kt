/*
 * Shows one stored record from the local greenDAO database, looked up by the id intent extra, and
 * fills its cover image, title, description and url into the detail views.
 */
package com.ixvovex.best.activity

import com.crush.greendao.ProviderDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.yangche_detail_layout.*

class YancheDetailActivity : BaseActivity() {
    override fun initView() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
        // Falls back to id 1 when the extra is missing; unique() returns the single row with that
        // id.
        val id = intent.getLongExtra("id", 1)
        val bean = ThirdLibManager.getGreenDaoSession().providerDataDao.queryBuilder().where(ProviderDataDao.Properties.Id.eq(id)).unique()
        GlideImageLoader.create(mImageView).loadImageForColorPlaceholder(bean.cover)
        tvContent.text = bean.desc
        // The time label is filled with the record's url field.
        tvTime.text = bean.url
        tvTitle.text = bean.title
        titleBar.centerTextView.text = bean.title
    }
    override fun getLayoutId(): Int = R.layout.yangche_detail_layout
}
