/*
 * Shows every stored ZiXunData row from the local greenDAO database in a vertical list. The rows
 * are read once in initView, and initData then hands them to the adapter, so it depends on
 * initView having set up mAdapter and list first. Pull-to-refresh does not query again: it shows
 * the same rows.
 */
package com.ixvovex.best.activity

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.HotAdapter
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.ZiXunData
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.zixun_activity.*

class ZiXunActivity : BaseActivity() {

    private lateinit var mAdapter: HotAdapter
    // Stays empty until initView loads the table.
    private var list: List<ZiXunData> = arrayListOf()

    override fun initView() {
        list =  ThirdLibManager.getGreenDaoSession().ziXunDataDao.queryBuilder().list()
        mAdapter = HotAdapter(this)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        mAdapter.updateData(list)
        // Refresh just re-shows the locally stored list after a short delay
        mRefreshLayout.setOnRefreshListener {
            // Waits 500 ms, then resets the adapter to the same list and ends the refresh
            // animation.
            Handler().postDelayed({
                mAdapter.updateData(list)
                mRefreshLayout.finishRefresh()
            }, 500)
        }
    }

    override fun getLayoutId(): Int = R.layout.zixun_activity
}
