/*
 * Holder that caches child views by id in a SparseArray. findViewById runs only the first time an
 * id is asked for on a given holder.
 */
package com.ixvovex.model.base

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun getView(id: Int): View = views[id] ?: itemView.findViewById<View>(id).also { views.put(id, it) }
}
