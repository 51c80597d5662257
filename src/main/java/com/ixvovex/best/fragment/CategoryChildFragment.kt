/*
 * Shows a paged two-column product grid for one search keyword, which onCreate reads from the
 * arguments. initView sets up the grid and asks for page 1. Refresh resets page to 1, and
 * load-more increments page before calling getRec. getRec fetches on a worker thread and posts the
 * parsing back through mHandler, so shopList, items and page change on the handler's thread. Page
 * 1 replaces the list through buildItems, later pages are appended, and any failure undoes the
 * load-more increment.
 */
package com.ixvovex.best.fragment

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.data.ShopBean
import com.ixvovex.best.data.ShopData
import com.ixvovex.best.data.ShopItem
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.best.viewbinder.ShopItemViewBinder2
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_category.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CategoryChildFragment : BaseFragment() {
    companion object {
        fun getInstance(type: String = "机油"): CategoryChildFragment {
            val fragment = CategoryChildFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var type = "机油"
    /**
     * Page of the next request, starting at 1; after two load-mores from a fresh list it is 3.
     */
    var page = 1
    var shopList = mutableListOf<ShopBean>()
    var mAdapter = MultiTypeAdapter()
    var items = Items()
    /**
     * Bound to the thread that constructs the fragment; getRec uses it to hand results back from
     * the network thread.
     */
    var mHandler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.fragment_category
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! requires arguments to be present, which getInstance always sets.
        type = arguments!!.getString("type", "机油")
        // The "推荐" tab searches with a broader keyword
        if(type=="推荐") type= "汽车机油"
    }


    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(activity, 6f), true))
        mAdapter.register(ShopItem::class.java, ShopItemViewBinder2())
        // Reset so that a rebuilt view starts again from the first page.
        page = 1
        getRec()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            page = 1
            getRec()
        }
        mRefreshLayout.setOnLoadMoreListener {
            page++
            getRec()
        }
    }

    private fun getRec() {
        object : Thread() {
            override fun run() {
                // Blocking request; type and page are read here, at the moment the worker runs,
                // not when getRec was called.
                val s = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&sort=new&q=${type}&page=${page}", "utf-8")
                println(s)
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            var data = GsonUtil.GsonToBean(s, ShopData::class.java)
                            if (data == null || data.status != 200) {
                                // Rolls back the load-more increment so the next load-more retries
                                // that page; both indicators are finished because either gesture
                                // may have started this request.
                                if (page > 1) page--
                                mRefreshLayout?.finishRefresh()
                                mRefreshLayout?.finishLoadMore()
                                return
                            }
                            // Page 1 replaces everything; later pages only append new ShopItems
                            // after the existing ones.
                            if (page == 1) {
                                shopList = data.content.toMutableList()
                                buildItems()
                                mRefreshLayout?.finishRefresh()
                            } else {
                                shopList.addAll(data.content)
                                data.content.forEach {
                                    var item = ShopItem()
                                    item.data = it
                                    items.add(item)
                                }
                                mAdapter.items = items
                                mAdapter.notifyDataSetChanged()
                                mRefreshLayout?.finishLoadMore()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A parse exception gets the same rollback as a failed status.
                            if (page > 1) page--
                            mRefreshLayout?.finishRefresh()
                            mRefreshLayout?.finishLoadMore()
                        }
                    }
                })
            }
        }.start()
    }

    /**
     * Rebuilds items in place from shopList, one ShopItem per product in order, so the adapter
     * keeps the same Items object; an empty shopList clears the grid.
     */
    fun buildItems() {
        items.clear()
        shopList.forEach {
            var item = ShopItem()
            item.data = it
            items.add(item)
        }
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()
    }
}
