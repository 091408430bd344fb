/*
 * Makes a vertical list settle with one item flush against its top padding, and tells a listener
 * which adapter position it settled on each time scrolling stops. The base LinearSnapHelper uses
 * findSnapView while flinging and settling, and the scroll listener reuses it once the state turns
 * idle. The enabled flag is read by both paths, so turning it off stops snapping and reports
 * together.
 */
package com.cylario.media.video.playlist.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the list's items to its top and reports the position snapped to, while enabled.
 */
class MilanGravitySnapHelper(
    private val recyclerView: RecyclerView,
    private val snapListener: SnapListener
) : LinearSnapHelper() {

    interface SnapListener {
        fun onSnap(position: Int)
    }

    private var enabled = true
    /**
     * The list the scroll listener is registered on, kept so that a later attach to another list
     * or to null can unregister it.
     */
    private var attached: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Reporting only on idle means a fling is reported once, after it settles.
            // layoutManager may still be null if none has been set.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && enabled) {
                val layoutManager = recyclerView.layoutManager ?: return
                findSnapView(layoutManager)?.let { snapListener.onSnap(layoutManager.getPosition(it)) }
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Attaching twice to the same list would throw: a second call keeps the first.
        if (recyclerView === attached) return
        // Moving to another list, or detaching with null, first unregisters the listener from the
        // old list, so no reports come from it afterwards.
        attached?.removeOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
        attached = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = OrientationHelper.createVerticalHelper(layoutManager)
        // Only the vertical offset is returned: the item's decorated top minus the list's top
        // padding. For example, an item starting at 40 with padding 16 scrolls by 24.
        return intArrayOf(0, helper.getDecoratedStart(targetView) - helper.startAfterPadding)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!enabled) return null
        val linear = layoutManager as? LinearLayoutManager ?: return null
        val first = linear.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        // Once the last item is fully visible the list cannot scroll further, so that item becomes
        // the target instead of a top alignment the list cannot reach.
        if (linear.findLastCompletelyVisibleItemPosition() == linear.itemCount - 1) {
            return linear.findViewByPosition(linear.itemCount - 1)
        }
        val view = linear.findViewByPosition(first) ?: return null
        // Example: with an item 300 tall whose bottom sits at 140, 140 is below 150, so first + 1
        // is chosen. At 150 or more the item stays; if the next view is not laid out, the result
        // is null.
        val helper = OrientationHelper.createVerticalHelper(layoutManager)
        // More than half of the first item scrolled away: the next one snaps.
        return if (helper.getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2) view
        else linear.findViewByPosition(first + 1)
    }
}
