/*
 * Binds each ProviderData to provider_item, with the cover in the rounded preview and title and
 * url in two text views. A click on the item goes to ProviderItemClickListener with the item and
 * this adapter.
 */
package com.ixvovex.best.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.model.data.ProviderData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

/**
 * Providers; an item opens YancheDetailActivity.
 */
class ProviderAdapter(data: MutableList<ProviderData>) : BaseQuickAdapter<ProviderData, BaseViewHolder>(R.layout.provider_item, data) {

    override fun convert(holder: BaseViewHolder, item: ProviderData) {
        val ivPreview = holder.getView<RoundCornerImageView>(R.id.ivPreview)
        GlideImageLoader.create(ivPreview).loadImage(item.cover)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text = item.title
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        // Despite its id, tvTime receives the provider's url field, not a time.
        tvTime.text = item.url
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        // A fresh listener is set on every bind, so a recycled row acts on its current item.
        clItem.setOnClickListener(ProviderItemClickListener(item, this))
    }
}
