/*
 * Shows the rows of the ZiXunData table in a RecyclerView through HotAdapter. initView reads the
 * whole table once into list and attaches the adapter and layout manager. initData then displays
 * that list and sets up pull-to-refresh, which redisplays the same in-memory list after 500 ms
 * instead of querying the table again.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.HotAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.data.ZiXunData
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_four.*

/**
 * des:资讯
 */
class FourFragment : BaseFragment() {

    lateinit var mAdapter: HotAdapter
    var list: MutableList<ZiXunData> = mutableListOf()

    override fun initView() {
        list = ThirdLibManager.getGreenDaoSession().ziXunDataDao.queryBuilder().list()

        mAdapter = HotAdapter(requireContext()) //新闻资讯
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())

    }

    // This needs initView to have run first, because mAdapter is lateinit and is only assigned
    // there.
    override fun initData() {
        mAdapter.updateData(list)

        mRefreshLayout.setOnRefreshListener {
            Handler().postDelayed({
                mAdapter.updateData(list)
                mRefreshLayout.finishRefresh()
            }, 500)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_four
    }

}
