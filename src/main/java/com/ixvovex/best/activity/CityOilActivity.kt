/*
 * Fetches today's fuel prices for the city in the "city" intent extra and shows them as a single
 * OilTopItem row in a MultiTypeAdapter list. A pull-to-refresh calls getData, which sends the POST
 * on a background thread and passes the response back through mHandler. There it is parsed into
 * OilData. On a null result, a nonzero code or any exception, defData shows fixed fallback prices
 * instead. Either path replaces items and ends the refresh.
 */
package com.ixvovex.best.activity

import android.os.Handler

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvovex.best.R
import com.ixvovex.best.data.OilData
import com.ixvovex.best.data.OilTopItem
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.best.viewbinder.OilViewBinder
import com.ixvovex.model.base.BaseActivity

import kotlinx.android.synthetic.main.cityoil_activity.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class CityOilActivity: BaseActivity() {

  private var mAdapter = MultiTypeAdapter()
  var items = Items()

  private var mHandler = Handler()

  override fun initView() {
    mRecyclerView.layoutManager = LinearLayoutManager(this)
    mRecyclerView.adapter = mAdapter
    // The adapter can only render item classes registered here, so OilTopItem rows are drawn by
    // OilViewBinder.
    mAdapter.register(OilTopItem::class.java, OilViewBinder())
    mRefreshLayout.autoRefresh()

    titleBar.centerTextView.text = intent.getStringExtra("city") + "油价"

  }

  override fun initData() {

    mRefreshLayout.setOnRefreshListener {
      getData()
    }

    titleBar.leftImageButton.setOnClickListener {
      finish()
    }

  }

  private fun getData() {
    val thread = object : Thread() {
      override fun run() {
        val params = mapOf("city" to intent.getStringExtra("city") )
        val result = HttpUtil.sendPost("http://api.51cezhu.com/api/oil/card/today/oil/price", params, "utf-8")
        println(result)
        // mHandler was created on the activity's thread when the field was initialised, so this
        // object's run executes there as a plain Runnable, not as a new thread. That lets it touch
        // the adapter and refresh layout.
        mHandler.post(object : Thread() {
          override fun run() {
            try {
              var data = GsonUtil.GsonToBean<OilData>(result, OilData::class.java)
              if(data == null || data.code != 0) {
                defData()
              } else {

                // A fresh Items list is built on each refresh, so new prices replace the old row
                // instead of being appended.
                items = Items()
                var item = OilTopItem()

                // The server marks a missing price with "-". That value is swapped for the same
                // figure defData uses, for example "-" for 95 becomes "6.25/L", while real values
                // pass through unchanged.
                if(data.data.ninety_five == "-") {
                  item.ninety_five = "6.25/L"
                } else {
                  item.ninety_five = data.data.ninety_five
                }

                if(data.data.ninety_two == "-") {
                  item.ninety_two = "5.77/L"
                } else {
                  item.ninety_two = data.data.ninety_two
                }

                if(data.data.ninety_eight == "-"){
                  item.ninety_eight = "6.83/L"
                }else {
                  item.ninety_eight = data.data.ninety_eight
                }
                items.add(item)

                mAdapter.setItems(items)
                mAdapter.notifyDataSetChanged()
                mRefreshLayout.finishRefresh()
              }
            } catch (e: Exception) {
              e.printStackTrace()
              defData()
            }
          }
        })
      }
    }
    thread.start()
  }


  // Shows fixed fallback prices when the request fails or returns an error
  fun defData() {
    mRefreshLayout?.finishRefresh()
    items = Items()
    var item = OilTopItem()
    item.ninety_five = "6.25/L"
    item.ninety_two = "5.77/L"
    item.ninety_eight = "6.83/L"
    items.add(item)
    mAdapter.setItems(items)
    mAdapter.notifyDataSetChanged()
    mRefreshLayout.finishRefresh()
  }

  override fun getLayoutId() = R.layout.cityoil_activity


}
