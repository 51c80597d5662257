/*
 * Shows a home list made of one HomeTopItem header that carries up to ten of the newest products
 * for a fixed keyword. autoRefresh in initView starts the refresh listener set in initData. That
 * listener runs getRec on a worker thread, which posts the parsing back through mHandler. A good
 * response puts the products on the header; a null parse, a non-200 status or an exception shows
 * the header through defData without them.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.data.ShopData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.best.viewbinder.HomeTopViewBinder
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_first.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class FirstFragment : BaseFragment() {
    var mAdapter = MultiTypeAdapter()
    var items = Items()
    /**
     * Bound to the constructing thread; getRec posts parsed results through it.
     */
    var mHandler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.fragment_first
    }

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        mAdapter.register(HomeTopItem::class.java, HomeTopViewBinder())
        mRefreshLayout.autoRefresh()
    }

    override fun initData() {
        // Each refresh, including the one started by autoRefresh, reloads the same fixed query
        // with no paging.
        mRefreshLayout.setOnRefreshListener {
            getRec()
        }
    }


    private fun getRec() {
        object : Thread() {
            override fun run() {
                val s = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=10&sort=new&q=车载用品&page=1", "utf-8")
                println(s)
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            var data = GsonUtil.GsonToBean(s, ShopData::class.java)
                            // Falls back to a header-only list so the indicator stops and the
                            // screen still shows the header.
                            if (data == null || data.status != 200) {
                                defData()
                                return
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh()
                            }
                            // A fresh Items list each time keeps repeated refreshes from stacking
                            // headers.
                            items = Items()
                            var item = HomeTopItem()
                            item.list = data.content
                            items.add(item)
                            mAdapter.items = items
                            mAdapter.notifyDataSetChanged()
                            mRefreshLayout.finishRefresh()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            defData()
                        }
                    }
                })
            }
        }.start()
    }

    // Shows the header item without product data
    fun defData() {
        // The HomeTopItem built here never has its list assigned.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh()
        }
        items = Items()
        var item = HomeTopItem()
        items.add(item)
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }
}
