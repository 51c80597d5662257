package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvovex.best.activity.JiShuDetailActivity
import com.ixvovex.model.data.OilData
import com.ixvovex.model.view.RoundCornerImageView

/**
 * Opens the JiShu detail screen; only data.id is sent, the passed views are unused by onClick.
 */
internal class JiShuItemClickListener(
    private val data: OilData,
    private val adapter: JiShuAdapter,
    private val ivPreview: RoundCornerImageView,
    private val tvTitle: TextView,
    private val tvPrice: TextView,
    private val tvJs: TextView,
    private val clItem: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // run returns the Intent from putExtra, so the started Intent carries the "id" extra.
        adapter.context.startActivity(Intent(adapter.context,JiShuDetailActivity::class.java).run {
            putExtra("id",this@JiShuItemClickListener.data.id)
        })
    }
}
