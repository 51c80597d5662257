/*
 * Shows one stored record, looked up by the "id" extra, with its title in tvTitle and its desc
 * field split on "|" into full-width views appended to llDesc in order. Pieces starting with
 * "http" are loaded as images, and tapping one opens it in a Transferee viewer. All other pieces
 * become text lines in text_color_3. A call button opens the dialer with a fixed number.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.crush.greendao.ShebeiDataDao
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader

import kotlinx.android.synthetic.main.sns_detail_activity.*

class SnsDetailActivity : BaseActivity() {
    override fun setListener() {
        super.setListener()

        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is involved.
        tvCall.setOnClickListener {
            val phoneNum = "12345678901"
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$phoneNum")
            intent.data=data
            startActivity(intent)
        }
        // If the "id" extra is missing, the lookup uses id 1.
        var id = intent.getLongExtra("id",1)

        val dao = ThirdLibManager.getGreenDaoSession().shebeiDataDao
        // unique() returns null when no row matches the id, so reading data.title below throws. It
        // also throws if more than one row matches.
        var data = dao.queryBuilder().where(ShebeiDataDao.Properties.Id.eq(id)).unique()

        tvTitle.text=data.title
        val desc = data.desc

        var descs = desc.split("|")

        for (str in descs){
            // The prefix test is case-sensitive and matches both "http" and "https" links.
            if (str.startsWith("http")){
                var ivDesc = ImageView(this)
                ivDesc.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                GlideImageLoader.create(ivDesc).loadImage(str)
                // Each image's listener binds the viewer to that view and its own URL, using the
                // library's Glide loader rather than the app's GlideImageLoader.
                ivDesc.setOnClickListener{
                    //传递的原始resource
                    Transferee.getDefault(this@SnsDetailActivity).apply(
                        TransferConfig.build()
                            .setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(this@SnsDetailActivity))
                            .bindImageView(ivDesc, str)
                    ).show()
                }
                llDesc.addView(ivDesc)

            }else{
                var tvLine = TextView(this)
                // This adds 6px of extra spacing between lines, while the multiplier of 1.0 leaves
                // the normal line height unchanged.
                tvLine.setLineSpacing(6F, 1.0F)
                tvLine.setTextColor(ContextCompat.getColor(this,R.color.text_color_3))
                tvLine.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                tvLine.text=str
                llDesc.addView(tvLine)


            }
        }


    }

    override fun getLayoutId(): Int = R.layout.sns_detail_activity

    override fun initView() {
    }
}
