/*
 * Pins a section header over a list whose adapter is a CompositeAdapter: finds the header position
 * for the top row, binds a fresh holder for it on every draw, and shifts it up when the next
 * sticky row reaches it.
 */
package com.galvimex.coreui.views.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.components.adapter.recycler.CompositeAdapter

/**
 * Draws the last [StickyCell] at or above the first visible item pinned to the top of the list; the
 * next sticky cell pushes it up as it arrives.
 */
class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? CompositeAdapter ?: return
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        if (topPosition == RecyclerView.NO_POSITION) return
        // Walks back from the top visible position to 0; with no StickyCell at or above it,
        // nothing is drawn.
        val headerPosition = (topPosition downTo 0).firstOrNull { adapter.getItem(it) is StickyCell } ?: return

        // A new holder is created and bound on each draw, so the header is never one of the list's
        // own children.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        adapter.bindViewHolder(holder, headerPosition)
        val header = holder.itemView
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        val next = (1 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            val position = parent.getChildAdapterPosition(it)
            position != RecyclerView.NO_POSITION && adapter.getItem(position) is StickyCell
        }
        // With a 48 px header and the next sticky child's top at 30, the offset is min(0, 30 - 48)
        // = -18, drawing it 18 px higher; at top 60 it is 0.
        val offset = next?.let { minOf(0, it.top - header.measuredHeight) } ?: 0

        canvas.save()
        canvas.translate(0f, offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }
}
