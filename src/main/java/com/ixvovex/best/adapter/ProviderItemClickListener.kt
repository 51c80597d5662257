/*
 * On click, opens YancheDetailActivity through the adapter's context and passes the provider id as
 * "id".
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View

import com.ixvovex.best.activity.YancheDetailActivity
import com.ixvovex.model.data.ProviderData

/**
 * Opens the Yanche detail screen with the provider's id.
 */
internal class ProviderItemClickListener(
    private val data: ProviderData,
    private val adapter: ProviderAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // run returns the Intent that putExtra hands back; without the this@ label, data would
        // mean the Intent's own data Uri.
        adapter.context.startActivity(Intent(adapter.context,YancheDetailActivity::class.java).run {
            putExtra("id",this@ProviderItemClickListener.data.id)
        })
    }

}
