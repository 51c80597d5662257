/*
 * Shows products from an HTTP search in a two-column staggered grid, one page at a time. The
 * refresh layout drives loading: a refresh resets page to 1 and a load-more moves it up by one.
 * Both then call getRec, which fetches on a background thread and posts the parsed result back
 * through mHandler. The sort buttons change sort and call autoRefresh, so a new order loads again
 * from the first page. page, sort and title are shared state that getRec reads when it builds each
 * request.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.adapter.ShopAdapter
import com.ixvovex.best.data.ShopBean
import com.ixvovex.best.data.ShopData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity

import kotlinx.android.synthetic.main.recommend_layout.*

import me.drakeet.multitype.Items

class RecommendActivity : BaseActivity() {
    /**
     * Replaced by a fresh copy of the content each time a first page arrives, and then handed to
     * the adapter.
     */
    var shopList: MutableList<ShopBean> = mutableListOf()
    /**
     * Starts empty and is filled only by getRec.
     */
    val mAdapter = ShopAdapter(mutableListOf())

    override fun initLiveDataBus() {

    }

    override fun getLayoutId(): Int {
        return R.layout.recommend_layout
    }

    var items: Items = Items()
    /**
     * A Handler made with no arguments is bound to the Looper of the thread that creates it. The
     * activity is built on the main thread, so posted blocks run there and can touch views.
     */
    private var mHandler: Handler = Handler()

    /**
     * Used both as the title bar text and as the search query sent by getRec.
     */
    private var title = "车载用品"

    private var type = 1

    override fun initView() {
        titleBar.centerTextView.text = title
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Two columns with a spacing of 6dp converted to pixels. The true flag also puts spacing
        // on the outer edges.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(this, 6f), true))
        mRefreshLayout.autoRefresh()
    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        mRefreshLayout.setOnRefreshListener {
            page = 1
            getRec()
        }
        // Each load-more bumps the page before fetching. For example, after a refresh and two
        // load-mores, the request asks for page 3 and its items are appended.
        mRefreshLayout.setOnLoadMoreListener {
            page += 1
            getRec()
        }
        // "new" has no direction, so both arrows are hidden.
        tvNew.setOnClickListener {
            sort = "new"
            tvNew.setTextColor(ContextCompat.getColor(this, R.color.base_color))
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            ivPriceArrow.visibility = View.GONE
            ivNumArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
        clPrice.setOnClickListener {
            // The first tap from any other sort gives price_asc with the arrow at 0°. A second tap
            // gives price_desc with the arrow turned 180°, and a third tap returns to ascending.
            if (sort == "price_asc") {
                sort = "price_desc"
                ivPriceArrow.rotation = 180f
            } else {
                sort = "price_asc"
                ivPriceArrow.rotation = 0f
            }
            tvNew.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.base_color))
            tvNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            ivPriceArrow.visibility = View.VISIBLE
            ivNumArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
        clNum.setOnClickListener {
            // Toggles between ascending and descending sales-count order with the same pattern as
            // the price button.
            if (sort == "total_sale_num_asc") {
                sort = "total_sale_num_desc"
                ivNumArrow.rotation = 180f
            } else {
                sort = "total_sale_num_asc"
                ivNumArrow.rotation = 0f
            }
            tvNew.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvNum.setTextColor(ContextCompat.getColor(this, R.color.base_color))
            ivNumArrow.visibility = View.VISIBLE
            ivPriceArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
    }

    /**
     * page counts from 1, and page 1 is the value that makes getRec replace the list instead of
     * appending to it.
     */
    var page = 1
    var sort = "new"

    /**
     * Builds the request from title, page and sort with a page size of 20. It runs on a new Thread
     * because Android forbids network calls on the main thread. page and sort are read when the
     * request is built, not when the call was started.
     */
    private fun getRec() {
        object : Thread() {
            override fun run() {
                val result = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&q=" + title + "&page=" + page + "&sort=" + sort, "utf-8")
                // Shows the page on the main thread, then ends the refresh or load-more animation
                mHandler.post {
                    // A response that cannot be parsed becomes null, which leaves the list
                    // unchanged but still stops the loading animations below.
                    val data = try { GsonUtil.GsonToBean(result, ShopData::class.java) } catch (e: Exception) { null }
                    // Page 1 replaces the list, a later page is appended to it.
                    if (data != null && data.status == 200) {
                        if (page == 1) {
                            shopList = data.content.toMutableList()
                            mAdapter.setNewData(shopList)
                        } else {
                            mAdapter.addData(data.content)
                        }
                    }
                    // Both are finished because getRec does not know whether a refresh or a
                    // load-more started it.
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()
                }
            }
        }.start()
    }
}
