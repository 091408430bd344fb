// Stand-in for the Cell of an outside composite RecyclerView adapter library (not served on Maven Central),
// written from this tree's callers: only the members they use.
package com.originsdigital.compositeadapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.originsdigital.compositeadapter.decoration.ItemDecoration

/** One list row: it carries its data and layout, and makes and binds its own view holder. */
interface Cell<T> {
    /** Tells rows apart when the list changes. */
    val uniqueId: String
    val data: T
    val layoutId: Int
    val decoration: ItemDecoration<out Cell<*>>?

    /** Called with the tapped row; a cell without one takes no taps. */
    val onClickListener: ((ClickItem<T>) -> Unit)?
        get() = null

    fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
