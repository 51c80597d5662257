/*
 * Shows a two-column grid of products found by searching for the name passed in the intent, with
 * sort controls for newest, price and sales volume. Pull-to-refresh sets page to 1, and load-more
 * moves page forward. Both then call getRec, which runs the blocking HTTP request on a new thread
 * and posts parsing and list updates back through mHandler. The fields page, sort and title are
 * shared between the listeners and the request, which reads them when it runs. Each sort control
 * changes sort and then calls autoRefresh, so the list reloads with the new order.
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

class XianXunActivity : BaseActivity() {

    // Holds only the items from the latest successful page-1 response; later pages go to the
    // adapter through addData and are not added to this list.
    private var shopList: MutableList<ShopBean> = mutableListOf()

    // Starts empty; setNewData replaces its items on page 1 and addData appends items for later
    // pages.
    private val mAdapter = ShopAdapter(mutableListOf())

    // Created with the thread that constructs the activity, so its posts run on the main thread,
    // where the views may be touched.
    private var mHandler = Handler()

    // Used both as the title bar text and as the q search term in the request; initView overwrites
    // it with the intent's name extra.
    private var title = "车载香薰"

    // One-based page number sent with each request. Refresh resets it to 1, load-more raises it,
    // and failures lower it again but never below 1.
    private var page = 1

    // Sent as the sort parameter. It is "new" or one of the asc/desc price and total_sale_num
    // values set by the click listeners.
    private var sort = "new"


    override fun initView() {
        title = intent.getStringExtra("name")
        titleBar.centerTextView.text = title
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Six dp of spacing is converted to pixels, and the true flag also applies it at the outer
        // edges of the two columns.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(this, 6f), true))

        // Starts the first load as soon as the views are ready.
        mRefreshLayout.autoRefresh()
    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun initLiveDataBus() {

    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        mRefreshLayout.setOnRefreshListener {
            page = 1
            getRec()
        }
        mRefreshLayout.setOnLoadMoreListener {
            // The page advances before the request and goes back when the request fails, so the
            // next load-more asks for that page again.
            page++
            getRec()
        }
        // Selecting newest highlights only its label and hides both arrows, since this order has
        // no direction.
        tvNew.setOnClickListener {
            sort = "new"
            tvNew.setTextColor(ContextCompat.getColor(this,R.color.base_color))
            tvPrice.setTextColor(ContextCompat.getColor(this,R.color.text_color_3))
            tvNum.setTextColor(ContextCompat.getColor(this,R.color.text_color_3))
            ivPriceArrow.visibility = View.GONE
            ivNumArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
        // Toggles between ascending and descending price order
        clPrice.setOnClickListener {
            // For example, the first tap after "new" gives price_asc with the arrow at 0 degrees,
            // and a second tap gives price_desc with the arrow turned 180 degrees.
            if (sort =="price_asc") {
                sort = "price_desc"
                ivPriceArrow.rotation = 180F
            } else {
                sort = "price_asc"
                ivPriceArrow.rotation = 0F
            }
            tvNew.setTextColor(ContextCompat.getColor(this,R.color.text_color_3))
            tvPrice.setTextColor(ContextCompat.getColor(this,R.color.base_color))
            tvNum.setTextColor(ContextCompat.getColor(this,R.color.text_color_3))
            ivPriceArrow.visibility = View.VISIBLE
            ivNumArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
        // Toggles between ascending and descending sales order
        clNum.setOnClickListener {
            // Works like the price toggle: from any other sort it starts at ascending, and each
            // later tap flips the direction.
            if (sort =="total_sale_num_asc") {
                sort = "total_sale_num_desc"
                ivNumArrow.rotation = 180F
            } else {
                sort = "total_sale_num_asc"
                ivNumArrow.rotation = 0F
            }
            tvNew.setTextColor(ContextCompat.getColor(this,R.color.text_color_3))
            tvPrice.setTextColor(ContextCompat.getColor(this,R.color.text_color_3))
            tvNum.setTextColor(ContextCompat.getColor(this,R.color.base_color))
            ivNumArrow.visibility = View.VISIBLE
            ivPriceArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
    }



    // Fetches a page of products in the background and applies the result on the main thread
    private fun getRec(){
        object : Thread() {
            override fun run() {
                // Requests 20 items per page. The call blocks until the response arrives, which is
                // why it runs off the main thread.
                val result = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&q=" + title + "&page=" + page + "&sort=" + sort, "utf-8")
                println(result)
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            val data = GsonUtil.GsonToBean(result, ShopData::class.java)
                            if (data != null) {
                                if (data.status == 200) {
                                    // Reads page at the time the post runs: page 1 replaces the
                                    // adapter's contents, and any higher page appends to them.
                                    if (page == 1) {
                                        shopList = data.content.toMutableList()
                                        mAdapter.setNewData(shopList)
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishRefresh()
                                        }
                                    } else {
                                        mAdapter.addData(data.content)
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMore()
                                        }
                                    }
                                } else {
                                    // Undoes the advance from load-more, so after 2→3 fails, page
                                    // is 2 again. Both finish calls run because this branch does
                                    // not track whether a refresh or a load-more started the
                                    // request.
                                    if (page > 1) page--
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh()
                                        mRefreshLayout.finishLoadMore()
                                    }
                                }
                            } else {
                                // A null parse result is handled like a non-200 status.
                                if (page > 1) page--
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh()
                                    mRefreshLayout.finishLoadMore()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any exception during parsing or updating is handled like a failed
                            // response.
                            if (page > 1) page--

                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh()
                                mRefreshLayout.finishLoadMore()
                            }

                        }

                    }
                })
            }
        }.start()
    }

    override fun getLayoutId(): Int = R.layout.recommend_layout
}
