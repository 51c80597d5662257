/*
 * Adapter base that owns its row list. updateData replaces mDatas wholesale and redraws every row,
 * and getItemCount follows mDatas. Each bind is delegated to onBindView with only the position, so
 * subclasses read their item from mDatas.
 */
package com.ixvovex.model.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of mDatas, each row inflated from getItemLayoutId() and filled by onBindView.
 */
abstract class BaseRecyclerAdapter<T>(context: Context) : RecyclerView.Adapter<BaseRecyclerHolder>() {
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)
    val mDatas: MutableList<T> = mutableListOf()

    abstract fun getItemLayoutId(): Int

    abstract fun onBindView(holder: BaseRecyclerHolder, position: Int)

    /**
     * Clears before adding, so passing mDatas itself leaves an empty list.
     */
    fun updateData(list: List<T>) {
        mDatas.clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseRecyclerHolder(inflater.inflate(getItemLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) = onBindView(holder, position)

    override fun getItemCount() = mDatas.size
}
