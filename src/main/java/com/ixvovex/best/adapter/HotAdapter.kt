/*
 * Binds ZiXunData entries into project_school_item rows. Each row loads the entry's cover through
 * GlideImageLoader with a color placeholder and shows its title and tag. Tapping a row opens
 * DiscoverDetailActivity with the entry's id under "id". The constructor context is passed to the
 * base adapter and also used to start that activity.
 */
package com.ixvovex.best.adapter

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.ixvovex.best.R
import com.ixvovex.best.activity.DiscoverDetailActivity
import com.ixvovex.model.base.BaseRecyclerAdapter
import com.ixvovex.model.base.BaseRecyclerHolder
import com.ixvovex.model.data.ZiXunData
import com.ixvovex.model.util.image.GlideImageLoader

class HotAdapter(private val context: Context) : BaseRecyclerAdapter<ZiXunData>(context) {


    override fun getItemLayoutId(): Int {
        return R.layout.project_school_item
    }

    /**
     * tvTitle uses the model module's R while the other views use the app's R, so the layout must
     * carry ids from both. The click listener is set again on every bind, so a recycled row opens
     * the entry it shows now.
     */
    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
        val bean = mDatas[position]
        val clItem: ConstraintLayout = holder.getView(R.id.clItem) as ConstraintLayout
        val ivPreview: RadiusImageView = holder.getView(R.id.mImageView) as RadiusImageView
        val tvTitle: TextView =
            holder.getView(com.ixvovex.model.R.id.tvTitle) as TextView
        val tvTag: TextView =
            holder.getView(R.id.tvTag) as TextView
        GlideImageLoader.create(ivPreview)
            .loadImageForColorPlaceholder(bean.cover)
        tvTitle.text = bean.title
        tvTag.text = bean.tag
        clItem.setOnClickListener {
            val intent = Intent(context, DiscoverDetailActivity::class.java)
            intent.putExtra("id", bean.id)
            context.startActivity(intent)
        }
    }

}
