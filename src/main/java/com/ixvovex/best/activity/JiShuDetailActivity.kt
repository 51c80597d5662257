/*
 * Shows one oil record from the local greenDAO database, picked by the "id" extra, and offers a
 * button that opens the phone dialer with that record's phone number. initView sizes the cover
 * image and wires the back button to finish the screen. initData runs the query and copies the
 * record's title, cover, text fields, price and color into the title bar and views.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView

import com.crush.greendao.OilDataDao
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class JiShuDetailActivity :BaseActivity(){
    override fun initView() {
        // The cover's height is the screen width divided by 1.8, so a 1080 px wide screen gives a
        // 600 px tall cover.
        ScreenUtil.setViewHeight(findViewById(R.id.ivCover), (ScreenUtil.getScreenWidth(this) / 1.8f).toInt())
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.jishu_detail_layout
    }

    override fun initData() {
        // If the extra is absent, the record with id 1 is shown.
        val id=intent.getLongExtra("id",1L)
        val dao = ThirdLibManager.greenDaoSession.oilDataDao
        // unique() gives the single row whose primary key equals this id.
        val info = dao.queryBuilder().where(OilDataDao.Properties.Id.eq(id)).unique()

        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.setText(info.title)
        findViewById<TextView>(R.id.tvTitle).text=info.title

        GlideImageLoader.create(findViewById(R.id.ivCover)).loadImage(info.cover)

        findViewById<TextView>(R.id.tv4).text=info.jishu

        findViewById<TextView>(R.id.tv5).text=info.guocheng
        findViewById<TextView>(R.id.tv8).text=info.fenlei

        findViewById<TextView>(R.id.tv10).text=info.price
        findViewById<TextView>(R.id.tv12).text=info.color

        findViewById<TextView>(R.id.tvDesc).text=info.desc

        findViewById<TextView>(R.id.tvCall).setOnClickListener {
            val intent = Intent()
            // The DIAL action only opens the dialer with the number filled in; the user still
            // places the call.
            intent.action = "android.intent.action.DIAL"
            val uri = Uri.parse("tel:"+info.phone)
            intent.data = uri
            startActivity(intent)
        }
    }
}
