/*
 * Lists oil products from a remote search in a two-column staggered grid, with pull-to-refresh,
 * load-more paging and three sort choices. The fields page and sort are shared by every listener
 * and read by getRec when it builds the request. A refresh resets page to 1 and a load-more raises
 * it by one. Each sort tap changes sort and then calls autoRefresh, so the list starts again from
 * page 1. getRec fetches on a background thread and posts parsing and adapter updates back through
 * mHandler, replacing the list for page 1 and appending for later pages.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.adapter.ShopAdapter
import com.ixvovex.best.data.ShopBean
import com.ixvovex.best.data.ShopData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity

class JiYouActivity :BaseActivity(){
    /**
     * Holds the list built from page 1 and handed to the adapter; later pages are appended through
     * the adapter instead.
     */
    var shopList:MutableList<ShopBean> = ArrayList()
    val mAdapter = ShopAdapter(ArrayList())
    /**
     * Built when the activity is created on the main thread, so the blocks posted by getRec run on
     * that thread.
     */
    private var mHandler = Handler()
    /**
     * Sent as the q search term in every request.
     */
    private var title="汽车机油"
    /**
     * One-based page number sent with each request; it is kept equal to the last page that loaded.
     */
    var page=1
    /**
     * The sort key sent to the server: "new", "price_asc", "price_desc", "total_sale_num_asc" or
     * "total_sale_num_desc".
     */
    var sort="new"
    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.setText("机油")
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter=mAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager=StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Spacing is 6 dp between the two columns, with edge spacing turned on.
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(this, 6f), true))
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.recommend_layout
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun initLiveDataBus() {
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Starting again at page 1 makes getRec replace the list rather than append to it.
            page=1
            getRec()
        }

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            // The page is raised before the fetch, and getRec steps it back if the reply fails.
            page++
            getRec()
        }

        findViewById<TextView>(R.id.tvNew).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The newest-first order has no direction, so both arrows are hidden and only this
                // label takes the base color.
                sort="new"
                findViewById<TextView>(R.id.tvNew).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.base_color))
                findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.text_color_3))
                findViewById<TextView>(R.id.tvNum).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.text_color_3))
                findViewById<ImageView>(R.id.ivPriceArrow).visibility=View.GONE
                findViewById<ImageView>(R.id.ivNumArrow).visibility=View.GONE
                // autoRefresh fires the refresh listener, which resets page to 1 under the new
                // sort.
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
            }
        })

        findViewById<ConstraintLayout>(R.id.clPrice).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping toggles the direction. From any other sort, the first tap gives
                // "price_asc" with the arrow at 0°, the next gives "price_desc" with the arrow at
                // 180°, and the one after returns to ascending.
                if(sort=="price_asc"){
                    sort="price_desc"
                    findViewById<ImageView>(R.id.ivPriceArrow).rotation=180F
                }else{
                    sort="price_asc"
                    findViewById<ImageView>(R.id.ivPriceArrow).rotation=0F
                }
                findViewById<TextView>(R.id.tvNew).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.text_color_3))
                findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.base_color))
                findViewById<TextView>(R.id.tvNum).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.text_color_3))
                findViewById<ImageView>(R.id.ivPriceArrow).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.ivNumArrow).visibility=View.GONE
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
            }
        })

        findViewById<ConstraintLayout>(R.id.clNum).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the same toggle as price. From "total_sale_num_asc" a tap gives descending
                // with the arrow turned 180°, and from anything else it gives ascending.
                if(sort=="total_sale_num_asc"){
                    sort="total_sale_num_desc"
                    findViewById<ImageView>(R.id.ivNumArrow).rotation=180F
                }else{
                    sort="total_sale_num_asc"
                    findViewById<ImageView>(R.id.ivNumArrow).rotation=0F
                }
                findViewById<TextView>(R.id.tvNew).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.text_color_3))
                findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.text_color_3))
                findViewById<TextView>(R.id.tvNum).setTextColor(ContextCompat.getColor(this@JiYouActivity,R.color.base_color))
                findViewById<ImageView>(R.id.ivNumArrow).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.ivPriceArrow).visibility=View.GONE
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
            }
        })
    }

    // Loads one page of products on a worker thread, then updates the list on the main thread
    private fun getRec(){
        Thread {
            // Asks for 20 items per page. The page and sort values are read when the thread runs,
            // so they match the state set just before getRec was called.
            val result = HttpUtil.sendGet(
                "https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&q="+title+"&page="+page+"&sort="+sort,
                "utf-8"
            )
            println(result)
            // The reply is handled on the main thread because the adapter and the refresh layout
            // may only be changed there.
            mHandler.post {
                try {
                    var info = GsonUtil.GsonToBean(
                        result,
                        ShopData::class.java
                    )
                    // Any reply that fails to parse or has a status other than 200 only ends the
                    // refresh and load-more spinners and steps a load-more's page back; the list
                    // stays as it was.
                    if (info != null && info.status == 200) {
                        // With page 1 the adapter's data is replaced. With any higher page the
                        // batch is appended; after two load-mores, for example, page is 3 and the
                        // third batch of up to 20 items goes after the first 40.
                        if (page == 1) {
                            shopList = info.content.toMutableList()
                            mAdapter.setNewData(shopList)
                            if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                    .finishRefresh()
                            }
                        } else {
                            mAdapter.addData(info.content)
                            if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                            }
                        }
                    } else {
                        if (page > 1) page--
                        if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                            // Both spinners are ended because this path cannot tell whether a
                            // refresh or a load-more started the request.
                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception thrown while updating the adapter, as well as a parse failure,
                    // ends here and gets the same page rollback.
                    if (page > 1) page--
                    if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                    }
                }
            }
        }.start()
    }
}
