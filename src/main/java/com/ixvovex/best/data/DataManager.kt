/*
 * Loads bundled JSON from the app's assets into model lists, sharing one Gson that is created on
 * first use. Product data from oil.json is parsed on the first call and kept in memory, and later
 * calls return that same list. News rows come from zixun.json, read with NewListTypeToken.
 */
package com.ixvovex.best.data

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader

object DataManager {
    /**
     * json转换
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * oil.json商品数据
     */
    private val mOilShopList: MutableList<ShopBean> = mutableListOf()


    //获取oil.json数据
    fun getOilShopList(context: Context): List<ShopBean> {
        if (mOilShopList.isEmpty()) {
            // An anonymous TypeToken subclass keeps the element type that erasure would drop, so
            // Gson builds ShopBean objects rather than maps.
            val type = object : TypeToken<ArrayList<ShopBean>>() {}.type
            mOilShopList.addAll(
                InputStreamReader(context.assets.open("oil.json")).use { gson.fromJson(it, type) }
            )
        }
        return mOilShopList
    }

    private var newList: MutableList<NewData.DataBean.RowsBean> = mutableListOf()

    //获取最新动态
    fun getNewList(context: Context): List<NewData.DataBean.RowsBean> {
        newList = mutableListOf()
        if (newList.isEmpty()) {
            val type = NewListTypeToken().type
            newList.addAll(
                InputStreamReader(context.assets.open("zixun.json")).use { gson.fromJson(it, type) }
            )
        }
        return newList
    }
}
