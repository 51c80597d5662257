/*
 * Click handler that starts JiShuDetailActivity from the adapter's context with the item's id.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View

import com.ixvovex.best.activity.JiShuDetailActivity
import com.ixvovex.model.data.OilData

/**
 * Opens the JiShu detail screen; only data.id is sent.
 */
internal class JiShuItemClickListener(
    private val data: OilData,
    private val adapter: JiShuAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // putExtra returns the same Intent, so run yields it; the this@ label is needed because a
        // bare data inside run would resolve to Intent.data.
        adapter.context.startActivity(Intent(adapter.context,JiShuDetailActivity::class.java).run {
            putExtra("id",this@JiShuItemClickListener.data.id)
        })
    }
}
