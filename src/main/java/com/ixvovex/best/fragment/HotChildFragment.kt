/*
 * Lists every row of the ZiXunData table through HotAdapter. initView reads the table once and
 * attaches the adapter, and initData pushes that list into it. The refresh listener registered in
 * setListener pushes the same list again after 500 ms, then closes the refresh header.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.HotAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.data.ZiXunData
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_hot_child.*

/**
 * des:热点
 */

class HotChildFragment : BaseFragment() {

    lateinit var mAdapter: HotAdapter

    var list: MutableList<ZiXunData> = mutableListOf()

    override fun initView() {
        list = ThirdLibManager.getGreenDaoSession().ziXunDataDao.queryBuilder().list()

        mAdapter = HotAdapter(requireContext())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
    }


    override fun initData() {
        mAdapter.updateData(list)
    }


    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            Handler().postDelayed({
                // This is the list read in initView, so rows written to the table afterwards do
                // not appear on refresh.
                mAdapter.updateData(list)
                mRefreshLayout.finishRefresh()
            }, 500)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_child
    }

}
