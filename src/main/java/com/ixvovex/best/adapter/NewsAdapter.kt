/*
 * Binds each news row's title into text_item. A click passes both title and content as intent
 * extras, so the row's full HTML travels inside the intent.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.NewDetailActivity
import com.ixvovex.best.data.NewData

/**
 * News titles; an item opens NewDetailActivity with its title and HTML content.
 */
class NewsAdapter(data: MutableList<NewData.DataBean.RowsBean>) :
    BaseQuickAdapter<NewData.DataBean.RowsBean, BaseViewHolder>(R.layout.text_item, data) {

    override fun convert(holder: BaseViewHolder, item: NewData.DataBean.RowsBean) {
        holder.setText(R.id.tvTitle, item.title)
        // The listener is replaced on every bind, so a recycled row opens the row it now shows.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, NewDetailActivity::class.java)
                .putExtra("title", item.title)
                .putExtra("content", item.content))
        }
    }
}
