/*
 * Fills the oil card with the item's ninety_two, ninety_five and ninety_eight texts. It lists up
 * to eight news entries drawn at random from DataManager's list and opens ZiXunActivity from the
 * more link. A new adapter and layout manager are created on every bind.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvovex.best.R
import com.ixvovex.best.activity.ZiXunActivity
import com.ixvovex.best.adapter.NewsAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.OilTopItem

import java.util.ArrayList

class OilViewBinder : BaseLayoutBinder<OilTopItem>(R.layout.oil_view_binder_item) {


    override fun onBindViewHolder(holder: BaseViewHolder<OilTopItem>, item: OilTopItem) {
        holder.get<TextView>(R.id.tvPrice).text = item.ninety_two
        holder.get<TextView>(R.id.tvPrice3).text = item.ninety_five
        holder.get<TextView>(R.id.tvPrice4).text = item.ninety_eight


        val mNewsAdapter = NewsAdapter(ArrayList())
        val mRecyclerView = holder.get<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(holder.context)
        mRecyclerView.adapter = mNewsAdapter

        // shuffled() gives a new random order each time, so the list changes whenever the holder
        // is bound again. take(8) returns fewer entries when the source has under eight.
        mNewsAdapter.setNewData(DataManager.getNewList(holder.context).shuffled().take(8).toMutableList())

        val tvMore = holder.get<TextView>(R.id.tvMore)
        tvMore.setOnClickListener {
            holder.context.startActivity(Intent(holder.context, ZiXunActivity::class.java))
        }

    }

}
