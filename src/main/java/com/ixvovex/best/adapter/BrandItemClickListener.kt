package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvovex.best.activity.BrandDetailActivity
import com.ixvovex.model.data.BrandData
import com.ixvovex.model.view.RoundCornerImageView

/**
 * Opens the brand detail screen for one item; only data.id is used, the passed views and ivPreview
 * are held but never read here.
 */
internal class BrandItemClickListener(
    private val data: BrandData,
    private val adapter: BrandAdapter,
    private val ivPreview: RoundCornerImageView,
    private val tvDesc: TextView,
    private val tvTitle: TextView,
    private val clItem: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, BrandDetailActivity::class.java)
        // The detail screen reads this item by the "id" extra key, so the key string must match
        // there.
        intent.putExtra("id", data.id)
        adapter.context.startActivity(intent)
    }

}
