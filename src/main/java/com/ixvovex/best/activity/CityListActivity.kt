/*
 * Lists a fixed set of Chinese region names in a RecyclerView through CityAdapter. initView
 * attaches the adapter and layout manager and fills it, and initData only wires the back button.
 */
package com.ixvovex.best.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvovex.best.R
import com.ixvovex.best.adapter.CityAdapter
import com.ixvovex.model.base.BaseActivity

import kotlinx.android.synthetic.main.citylist_activity.*

class CityListActivity: BaseActivity() {

    private var list = listOf("北京","天津","上海","重庆","黑龙江","吉林","辽宁","河北","山东","江苏","安徽","浙江","福建","广东","海南","云南","贵州","四川","湖南","湖北","河南","山西","陕西","甘肃","青海","江西","新疆","西藏","宁夏","内蒙古","广西","台湾","香港","澳门")
    private val mAdapter = CityAdapter(ArrayList())

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // toMutableList hands the adapter a new mutable list, so the read-only list field stays as
        // declared.
        mAdapter.setNewData(list.toMutableList())
    }

    override fun initData() {
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId() = R.layout.citylist_activity


}
