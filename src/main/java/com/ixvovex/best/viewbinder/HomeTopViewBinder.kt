/*
 * Binds the home header. It sizes a banner to half the screen width and makes it open
 * OilStudyActivity with an id of 8. It also fills two two-column staggered grids from the local
 * ShebeiData table: one holds rows whose Type is the batch refining-equipment label, and the other
 * holds the continuous-equipment label. Both queries run synchronously inside the bind call, on
 * the same DAO.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.crush.greendao.ShebeiDataDao
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.activity.OilStudyActivity
import com.ixvovex.best.adapter.ShebeiAdapter
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ScreenUtil

/**
 * Each bind creates new adapters; the spacing decoration is added only on a holder's first bind.
 */
class HomeTopViewBinder : BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {
        val ivBanner = holder.get<ImageView>(R.id.ivBanner)
        // The height is half the screen width in pixels, so a 1080 px wide screen gives a 540 px
        // banner.
        val height = ScreenUtil.getScreenWidth(holder.context) / 2f
        ScreenUtil.setViewHeight(ivBanner, height.toInt())
        ivBanner.setOnClickListener {
            val intent = Intent(holder.context, OilStudyActivity::class.java)
            // The id is sent as a Long extra under "id", so the receiving screen has to read it as
            // a Long.
            intent.putExtra("id", 8L)
            holder.context.startActivity(intent)
        }
        val mRecyclerView = holder.get<RecyclerView>(R.id.mRecyclerView)
        val mShebeiAdapter = ShebeiAdapter(ArrayList())
        mRecyclerView.adapter = mShebeiAdapter
        mRecyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The count check stops the 6 dp spacing from stacking each time a recycled holder is
        // bound again.
        if (mRecyclerView.itemDecorationCount == 0) mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dip2px(holder.context,6f),
                true
            )
        )

        val shebeiDataDao = ThirdLibManager.greenDaoSession.getShebeiDataDao()
        // Type is matched exactly, so only rows with precisely this label appear in the first
        // grid.
        mShebeiAdapter.setNewData(shebeiDataDao.queryBuilder().where(ShebeiDataDao.Properties.Type.eq("间歇式炼油设备")).list())

        val mRecyclerView2 = holder.get<RecyclerView>(R.id.mRecyclerView2)
        val mShebeiAdapter2 = ShebeiAdapter(ArrayList())
        mRecyclerView2.adapter = mShebeiAdapter2
        mRecyclerView2.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        if (mRecyclerView2.itemDecorationCount == 0) mRecyclerView2.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dip2px(holder.context,6f),
                true
            )
        )
        // The same DAO is queried again, this time with the continuous-equipment label for the
        // second grid.
        mShebeiAdapter2.setNewData(shebeiDataDao.queryBuilder().where(ShebeiDataDao.Properties.Type.eq("连续式炼油设备")).list())

    }
}
