/*
 * Binds one product card, showing the preview image, title, after-coupon price with a yuan sign
 * and the monthly sales count. Tapping the card opens ShopDetailActivity, and the item's data
 * object is passed as an extra.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.best.R
import com.ixvovex.best.activity.ShopDetailActivity
import com.ixvovex.best.data.ShopItem
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ShopItemViewBinder2 : BaseLayoutBinder<ShopItem>(R.layout.shop_view_binder_item2) {

    override fun onBindViewHolder(holder: BaseViewHolder<ShopItem>, item: ShopItem) {
        // Subtracting 30 dp and halving gives one column's width, which is then used as the image
        // height. For example, a 1080 px screen at 3x density gives (1080 − 90) / 2 = 495 px.
        val width =
            (ScreenUtil.getScreenWidth(holder.context) - DensityUtils.dp2px(30f)) / 2f
        val data = item.data
        val ivProduction = holder.get<RoundCornerImageView>(R.id.mPreview)
        ScreenUtil.setViewHeight(ivProduction, width.toInt())

        GlideImageLoader.create(ivProduction).loadImage(data.pict_url)
        holder.get<TextView>(R.id.tvName).text = data.title
        holder.get<TextView>(R.id.tvNow).text = "¥" + data.quanhou_jiage
        // The "月售" prefix labels the value as monthly sales.
        holder.get<TextView>(R.id.tvVolume).text = "月售${data.volume}"

        holder.get<ConstraintLayout>(R.id.clItem).setOnClickListener {
            val intent = Intent(holder.context, ShopDetailActivity::class.java)
            // The whole data object travels under the "data" key, which the detail screen must
            // read back with that same key.
            intent.putExtra("data",data)
            holder.context.startActivity(intent)
        }

    }

}
