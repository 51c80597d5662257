/*
 * Binds each ShebeiData to shebei_item. It sizes the preview's height to half the screen width
 * less 18dp, then loads the cover and puts the title in tvName. A click on the item goes to
 * ShebeiItemClickListener with the item and this adapter.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.model.data.ShebeiData
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils

/**
 * Equipment in two columns, each with a square cover; an item opens SnsDetailActivity.
 */
class ShebeiAdapter(data: MutableList<ShebeiData>) : BaseQuickAdapter<ShebeiData, BaseViewHolder>(R.layout.shebei_item, data) {

    override fun convert(holder: BaseViewHolder, item: ShebeiData) {
        val mPreview = holder.getView<RoundCornerImageView>(R.id.mPreview)
        // One column's width is screen width minus 18dp, halved. On a 1080px screen at density 3,
        // 18dp is 54px, giving (1080 − 54) / 2 = 513px.
        val height = (ScreenUtil.getScreenWidth(context) - DensityUtils.dip2px(context, 18f)) / 2f
        // toInt truncates, so a height of 512.5 becomes 512px.
        ScreenUtil.setViewHeight(mPreview, height.toInt())
        GlideImageLoader.create(mPreview).loadImage(item.cover)
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.title
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        clItem.setOnClickListener(ShebeiItemClickListener(item, this))
    }
}
