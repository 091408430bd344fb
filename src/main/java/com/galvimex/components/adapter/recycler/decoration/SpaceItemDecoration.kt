/*
 * Sets the spacing around each RecyclerView child from eight constructor insets, so the first and
 * last items can use their own outer edges. getItemOffsets forwards to onGetItemOffsets, which
 * chooses one of three overridable hooks by the item's position.
 */
package com.galvimex.components.adapter.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

@Deprecated(
    "Use com.galvimex.components.adapter.recycler.decoration.SpaceCompositeItemDecoration instead",
    replaceWith = ReplaceWith("com.galvimex.components.adapter.recycler.decoration.SpaceCompositeItemDecoration")
)
/**
 * Each first or last inset defaults to its regular one, so SpaceItemDecoration(top = 8) puts 8
 * above every item.
 */
open class SpaceItemDecoration(
    protected val top: Int = 0,
    protected val firstTop: Int = top,
    protected val bottom: Int = 0,
    protected val lastBottom: Int = bottom,
    protected val start: Int = 0,
    protected val firstStart: Int = start,
    protected val end: Int = 0,
    protected val lastEnd: Int = end
) : BaseItemDecoration() {
    override fun onGetItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        itemPosition: Int,
        itemsCount: Int
    ) {
        // The branches are checked in order, so with a single item (itemsCount 1), position 0
        // takes the first branch and lastEnd and lastBottom are never applied.
        when (itemPosition) {
            0 -> {
                onFirstItem(outRect, view, parent, itemPosition, itemsCount)
            }
            itemsCount - 1 -> {
                onLastItem(outRect, view, parent, itemPosition, itemsCount)
            }
            else -> {
                onMiddleItem(outRect, view, parent, itemPosition, itemsCount)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        parent: RecyclerView,
        view: View,
        state: RecyclerView.State,
        itemPosition: Int,
        itemsCount: Int
    ) {
        onGetItemOffsets(outRect, view, parent, itemPosition, itemsCount)
    }

    /**
     * Rect.set takes left, top, right and bottom in that order, and the first item keeps the
     * regular end and bottom.
     */
    protected open fun onFirstItem(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        itemPosition: Int,
        itemsCount: Int
    ) = outRect.set(firstStart, firstTop, end, bottom)

    /**
     * The last item keeps the regular start and top and takes only lastEnd and lastBottom.
     */
    protected open fun onLastItem(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        itemPosition: Int,
        itemsCount: Int
    ) = outRect.set(start, top, lastEnd, lastBottom)

    protected open fun onMiddleItem(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        itemPosition: Int,
        itemsCount: Int
    ) = outRect.set(start, top, end, bottom)
}
