/*
 * Binds each OilData to jishu_item. It loads the cover into the rounded preview and puts title,
 * price and jishu into their text views. A click on the item goes to JiShuItemClickListener with
 * the item and this adapter.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.model.data.OilData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

/**
 * Refining techniques; an item opens JiShuDetailActivity.
 */
class JiShuAdapter(data: MutableList<OilData>) : BaseQuickAdapter<OilData, BaseViewHolder>(R.layout.jishu_item, data) {

    override fun convert(holder: BaseViewHolder, item: OilData) {
        val ivPreview = holder.getView<RoundCornerImageView>(R.id.ivPreview)
        GlideImageLoader.create(ivPreview).loadImage(item.cover)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text = item.title
        val tvPrice = holder.getView<TextView>(R.id.tvPrice)
        // price is shown exactly as stored, with no currency sign added.
        tvPrice.text = item.price
        val tvJs = holder.getView<TextView>(R.id.tvJs)
        tvJs.text = item.jishu
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        // A fresh listener is set on every bind, so a recycled row acts on its current item.
        clItem.setOnClickListener(JiShuItemClickListener(item, this))
    }
}
