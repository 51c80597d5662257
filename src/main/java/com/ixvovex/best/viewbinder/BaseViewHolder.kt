/*
 * Row holder for the multitype binders. get looks up a child by id on every call, typed by the
 * caller's V, and context is taken from the item view.
 */
package com.ixvovex.best.viewbinder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    fun <V : View> get(id: Int): V = itemView.findViewById(id)
}
