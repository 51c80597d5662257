/*
 * Shows one exhibition record from GreenDao, looked up by the "id" intent extra (default 1). It
 * displays the title, cover, time, city, address, name, sponsor and description, and a call button
 * opens the dialer with the record's phone.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri

import com.crush.greendao.ExhibitionDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

import kotlinx.android.synthetic.main.exh_detail_layout.*

class ExhDetailActivity: BaseActivity() {

    override fun initView() {

        // The cover height is the screen width divided by 1.8, so a 1080 px wide screen gives 600
        // px, a fixed 1.8:1 ratio.
        val height = ScreenUtil.getScreenWidth(this) / 1.8f
        ScreenUtil.setViewHeight(ivCover, height.toInt())

        titleBar.leftImageButton.setOnClickListener{
            finish()
        }
    }

    override fun initData() {

        var id = intent.getLongExtra("id", 1L)

        var data = ThirdLibManager.getGreenDaoSession().exhibitionDataDao.queryBuilder().where(ExhibitionDataDao.Properties.Id.eq(id)).unique()

        titleBar.centerTextView.text = data.title
        tvTitle.text = data.title

        GlideImageLoader.create(ivCover).loadImage(data.cover)

        tv5.text = data.time
        tv8.text = data.city
        tv10.text = data.address
        tv12.text = data.name
        tv14.text = data.sponsor

        tvDesc.text = data.desc

        tvCall.setOnClickListener({
            // ACTION_DIAL only opens the dialer prefilled with the "tel:" number. The user still
            // places the call.
            val intent = Intent(Intent.ACTION_DIAL)
            val uri = Uri.parse("tel:" + data.phone)
            intent.data = uri
            startActivity(intent)
        })

    }

    override fun getLayoutId() = R.layout.exh_detail_layout

}
