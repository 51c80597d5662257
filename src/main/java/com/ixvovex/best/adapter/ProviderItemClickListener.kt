package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvovex.best.activity.YancheDetailActivity
import com.ixvovex.model.data.ProviderData
import com.ixvovex.model.view.RoundCornerImageView

/**
 * Opens the Yanche detail screen with the provider's id; the held views play no part in the click.
 */
internal class ProviderItemClickListener(
    private val data: ProviderData,
    private val adapter: ProviderAdapter,
    private val ivPreview: RoundCornerImageView,
    private val tvTitle: TextView,
    private val tvTime: TextView,
    private val clItem: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // putExtra returns the same Intent, so run hands the filled Intent to startActivity.
        adapter.context.startActivity(Intent(adapter.context,YancheDetailActivity::class.java).run {
            putExtra("id",this@ProviderItemClickListener.data.id)
        })
    }

}
