/*
 * Fades in a view's background as a RecyclerView scrolls down, and in the second form fades a logo
 * along with it. Each scroll event maps the total vertical offset linearly between a lower and an
 * upper bound to a progress from 0 to 1, which becomes the alpha of the given colour. The caller
 * owns the returned Disposable, and the updates keep running until it is disposed.
 */
package com.cylario.media.views

import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.galvimex.coreui.utils.extensions.toPx

import io.reactivex.disposables.Disposable

fun View.changeAlphaAccordingRecyclerScroll(recyclerView: RecyclerView, @ColorInt color: Int):
        Disposable = recyclerView.scrollEvents().subscribe {
    // The absolute offset is used rather than the event's delta, so the result depends only on
    // position. An offset halfway between the bounds gives 0.5, and alpha (0.5 * 255).toInt() =
    // 127.
    val scrollDy = recyclerView.computeVerticalScrollOffset()
    val maxScrollTo = 300.toPx()
    val minScrollTo = 100.toPx()
    val progress = when {
        scrollDy < minScrollTo -> 0f
        scrollDy > maxScrollTo -> 1f
        else -> (scrollDy - minScrollTo).toFloat() / (maxScrollTo - minScrollTo)
    }
    val backgroundColor = ColorUtils.setAlphaComponent(color, (progress * 255).toInt())
    this.setBackgroundColor(backgroundColor)
}

fun View.changeAlphaAccordingRecyclerScroll(
    recyclerView: RecyclerView,
    @ColorInt color: Int,
    logo: View
): Disposable = recyclerView.scrollEvents().subscribe {
    val scrollDy = recyclerView.computeVerticalScrollOffset()
    val maxScrollTo = 240.toPx()
    val minScrollTo = 100.toPx()
    val progress = when {
        scrollDy < minScrollTo -> 0f
        scrollDy > maxScrollTo -> 1f
        else -> (scrollDy - minScrollTo).toFloat() / (maxScrollTo - minScrollTo)
    }
    val alpha = (progress * 255).toInt()
    val backgroundColor = ColorUtils.setAlphaComponent(color, alpha)
    this.setBackgroundColor(backgroundColor)
    // The logo reuses the truncated integer alpha, so an alpha of 127 gives about 0.498 rather
    // than exactly 0.5.
    logo.alpha = alpha / 255f
}
