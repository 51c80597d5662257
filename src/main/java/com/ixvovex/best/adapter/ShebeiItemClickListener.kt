/*
 * Click handler that launches SnsDetailActivity from the adapter's context and passes the
 * ShebeiData id.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View

import com.ixvovex.best.activity.SnsDetailActivity
import com.ixvovex.model.data.ShebeiData

/**
 * Opens the Sns detail screen; onClick sends data.id.
 */
internal class ShebeiItemClickListener(
    private val data: ShebeiData,
    private val adapter: ShebeiAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // putExtra returns its Intent, which run passes on; the labelled this avoids binding to
        // Intent.data inside run.
        adapter.context.startActivity(Intent(adapter.context,SnsDetailActivity::class.java).run {
            putExtra("id",this@ShebeiItemClickListener.data.id)
        })
    }

}
