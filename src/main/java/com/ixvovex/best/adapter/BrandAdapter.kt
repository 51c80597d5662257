/*
 * Binds each BrandData to brand_item. The cover goes into the rounded preview, and desc and title
 * go into their text views. A click anywhere on the item is handed to BrandItemClickListener with
 * the item and this adapter.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.model.data.BrandData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

/**
 * Brands; an item opens BrandDetailActivity.
 */
class BrandAdapter(data: MutableList<BrandData>) : BaseQuickAdapter<BrandData, BaseViewHolder>(R.layout.brand_item, data) {

    override fun convert(holder: BaseViewHolder, item: BrandData) {
        val ivPreview = holder.getView<RoundCornerImageView>(R.id.ivPreview)
        GlideImageLoader.create(ivPreview).loadImage(item.cover)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        tvDesc.text = item.desc
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text = item.title
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        // A fresh listener is set on every bind, so a recycled row acts on the item it now shows.
        clItem.setOnClickListener(BrandItemClickListener(item, this))
    }
}
