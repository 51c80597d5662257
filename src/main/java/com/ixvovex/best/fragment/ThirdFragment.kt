/*
 * Loads a news list from a remote JSON endpoint and shows it through NewsAdapter. The first load
 * and every refresh call getData, which runs the blocking HTTP request on a new thread. The
 * response is posted to mHandler, so parsing, updating the adapter and closing the refresh header
 * happen on the Handler's thread.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.NewsAdapter
import com.ixvovex.best.data.NewData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_third.*

/**
 * des:新鲜事
 */

class ThirdFragment : BaseFragment() {

    // Handler() binds to the looper of the thread that constructs the fragment, and getData posts
    // its results through it.
    var mHandler = Handler()
    var list: MutableList<NewData.DataBean.RowsBean> = mutableListOf()
    val mAdapter = NewsAdapter(mutableListOf())


    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRefreshLayout.setOnRefreshListener { getData() }
    }

    override fun initData() {
        getData()
    }


    private fun getData() {
        // Fetch on a worker thread, then parse and update the list on the main thread
        Thread {
            val s = HttpUtil.sendGet("http://api.51cezhu.com/api/media_report/list", "utf-8")
            println(s)
            mHandler.post {
                // Every outcome ends the refresh so the header does not hang: success, a null
                // result, a non-zero code, or an exception while parsing.
                try {
                    val newData = GsonUtil.GsonToBean(s, NewData::class.java)
                    if (newData != null && newData.code == 0) {
                        // A fresh list replaces the old one, so each load shows only the latest
                        // rows instead of appending to them.
                        list = mutableListOf()
                        list.addAll(newData.data.rows)
                        mAdapter.setNewData(list)
                        mRefreshLayout?.finishRefresh()

                    } else {
                        mRefreshLayout?.finishRefresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mRefreshLayout?.finishRefresh()
                }


            }
        }.start()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

}
