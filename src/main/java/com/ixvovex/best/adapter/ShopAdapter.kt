/*
 * Binds each ShopBean to shop_view_binder_item2. It sets the preview height to half the screen
 * width less 30dp and loads pict_url. It fills the name, price and monthly sales. A click opens
 * ShopDetailActivity with the whole item.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.ShopDetailActivity
import com.ixvovex.best.data.ShopBean
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView
import com.xuexiang.xui.utils.DensityUtils

/**
 * Products in two columns, each with a square preview; an item opens its ShopDetailActivity.
 */
class ShopAdapter(data: MutableList<ShopBean>) : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.shop_view_binder_item2, data) {

    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        val mPreview = holder.getView<RoundCornerImageView>(R.id.mPreview)
        // At 1080px wide and density 3, 30dp is 90px, so (1080 − 90) / 2 = 495px. The preview is
        // then as tall as a column is wide.
        ScreenUtil.setViewHeight(mPreview, ((ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(30f)) / 2f).toInt())
        GlideImageLoader.create(mPreview).loadImage(item.pict_url)
        holder.setText(R.id.tvName, item.title)
            .setText(R.id.tvNow, "¥" + item.quanhou_jiage)
            .setText(R.id.tvVolume, "月售${item.volume}")
        holder.getView<View>(R.id.clItem).setOnClickListener {
            // Passing ShopBean as the "data" extra works because ShopBean is Serializable.
            context.startActivity(Intent(context, ShopDetailActivity::class.java).putExtra("data", item))
        }
    }
}
