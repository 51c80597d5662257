/*
 * Shows the OilData table through JiShuAdapter, which starts with an empty list. initData queries
 * the whole table and hands the result to the adapter. The pull-to-refresh listener calls initData
 * again, so each refresh reads the table anew.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.JiShuAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.data.OilData
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_second.*

/**
 * des:技术帖子
 */

class SecondFragment : BaseFragment() {


    private lateinit var mAdapter: JiShuAdapter   //技术帖子


    override fun initView() {
        mAdapter = JiShuAdapter(mutableListOf())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRefreshLayout.setOnRefreshListener { initData() }

    }

    override fun initData() {
        val list: MutableList<OilData> = ThirdLibManager.getGreenDaoSession().oilDataDao.queryBuilder().list()
        mAdapter.setNewData(list)
        // Closes the refresh header after a 500 ms delay.
        mRefreshLayout.finishRefresh(500)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_second
    }
}
