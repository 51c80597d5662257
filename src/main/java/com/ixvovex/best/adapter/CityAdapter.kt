/*
 * Binds each province name into text_item's title, and a click opens CityOilActivity.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.CityOilActivity

/**
 * Province names; an item opens CityOilActivity for that province.
 */
class CityAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.text_item, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTitle, item)
        // The lambda captures the current item and is replaced on every bind, so a recycled row
        // passes the province it now shows under the "city" extra.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, CityOilActivity::class.java).putExtra("city", item))
        }
    }
}
