package com.ixvovex.best.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvovex.best.activity.SnsDetailActivity
import com.ixvovex.model.data.ShebeiData
import com.ixvovex.model.view.RoundCornerImageView

/**
 * Opens the Sns detail screen; height and the held views are kept but onClick only sends data.id.
 */
internal class ShebeiItemClickListener(
    private val data: ShebeiData,
    private val adapter: ShebeiAdapter,
    private val mPreview: RoundCornerImageView,
    private val height: Float,
    private val tvName: TextView,
    private val clItem: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The "id" key must match what SnsDetailActivity reads.
        adapter.context.startActivity(Intent(adapter.context,SnsDetailActivity::class.java).run {
            putExtra("id",this@ShebeiItemClickListener.data.id)
        })
    }

}
