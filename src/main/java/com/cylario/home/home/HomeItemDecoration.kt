package com.cylario.home.home

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the home feed: the first block (the header) starts under the status bar, the others
 * keep toolbarPadding between them.
 */
fun homeItemDecoration(toolbarPadding: Int, fragment: Fragment): RecyclerView.ItemDecoration =
    object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = toolbarPadding
            }
        }
    }
