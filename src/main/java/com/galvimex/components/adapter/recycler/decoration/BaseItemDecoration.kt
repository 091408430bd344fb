/*
 * Gives subclasses the item's adapter position and the adapter's item count along with the usual
 * offset arguments. Items that have no position are skipped.
 */
package com.galvimex.components.adapter.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands subclasses the item's adapter position and the item count; items without a position get no
 * offsets.
 */
abstract class BaseItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets, and outRect
        // is left as it was passed in.
        if (position == RecyclerView.NO_POSITION) return
        // The item count is 0 when there is no adapter.
        getItemOffsets(outRect, parent, view, state, position, parent.adapter?.itemCount ?: 0)
    }

    open fun getItemOffsets(
        outRect: Rect,
        parent: RecyclerView,
        view: View,
        state: RecyclerView.State,
        itemPosition: Int,
        itemsCount: Int
    ) = onGetItemOffsets(outRect, view, parent, itemPosition, itemsCount)

    abstract fun onGetItemOffsets(outRect: Rect, view: View, parent: RecyclerView, itemPosition: Int, itemsCount: Int)
}
