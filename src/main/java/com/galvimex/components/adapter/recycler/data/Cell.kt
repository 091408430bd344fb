/*
 * Describes one list row: it holds a data value, a layout resource and an optional click callback,
 * and it creates its own data-binding holder. It also supplies identity, content and payload
 * checks shaped like DiffUtil's item callbacks. The lifecycle and bind hooks do nothing by
 * default, so subclasses override only the ones they need.
 */
package com.galvimex.components.adapter.recycler.data

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

open class Cell<T>(val uniqueId: String, val data: T, @LayoutRes val layoutId: Int, val onClickListener: ((ClickItem<T>) -> Unit)? = null) {
    open fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) = BindableViewHolder.create(inflater, layoutId, parent)
    open fun onBind(holder: BindableViewHolder, position: Int) {}
    open fun onViewAttachedToWindow(holder: BindableViewHolder) {}
    open fun onViewDetachedFromWindow(holder: BindableViewHolder) {}
    open fun onViewRecycled(holder: BindableViewHolder) {}
    open fun onBind(holder: BindableViewHolder, position: Int, payloads: List<Any>): Boolean {
        return false
    }

    /**
     * Wraps the callback's arguments in a ClickItem that carries this cell's data, and yields Unit
     * even when no callback is set.
     */
    val adapterClickListener = { context: Context, holder: BindableViewHolder, position: Int ->
        onClickListener?.invoke(ClickItem(context, holder, position, data))
        Unit
    }

    /**
     * Two cells count as the same item only when both layoutId and uniqueId match, so equal ids
     * under different layouts stay distinct.
     */
    open fun areItemsTheSame(newItem: Cell<*>): Boolean = layoutId == newItem.layoutId && uniqueId == newItem.uniqueId
    /**
     * Relies on T's equals, so data without structural equality is compared by reference.
     */
    open fun areContentsTheSame(newItem: Cell<*>): Boolean = data == newItem.data
    open fun getChangePayload(newItem: Cell<*>): Any? = null
}
