package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View

import com.ixvovex.best.activity.BrandDetailActivity
import com.ixvovex.model.data.BrandData

/**
 * Opens the brand detail screen for one item by its data.id.
 */
internal class BrandItemClickListener(
    private val data: BrandData,
    private val adapter: BrandAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, BrandDetailActivity::class.java)
        // The detail screen reads this item by the "id" extra key, so the key string must match
        // there.
        intent.putExtra("id", data.id)
        adapter.context.startActivity(intent)
    }

}
