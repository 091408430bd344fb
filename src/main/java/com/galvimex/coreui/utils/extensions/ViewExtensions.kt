package com.galvimex.coreui.utils.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.components.views2.base.container.ContainerView
import com.galvimex.coreui.R
import com.galvimex.coreui.viewmodel.BaseDataState
import com.galvimex.coreui.viewmodel.BaseStateViewModel

fun SwipeRefreshLayout.initColor() = setColorSchemeResources(R.color.app_black)

/** The view's padding when the listener was set. */
class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls block with every window insets the view gets, and asks for them once it is attached.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> block(view, insets, initialPadding) }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun WindowInsetsCompat.getStatusBarTopInset(): Int = getInsets(WindowInsetsCompat.Type.statusBars()).top

/**
 * Adds or removes children until there are itemsCount, then updates each of them.
 */
fun ViewGroup.generateViews(itemsCount: Int, onGenerate: (ViewGroup) -> Unit, onUpdate: (index: Int, view: View) -> Unit) {
    while (childCount < itemsCount) onGenerate(this)
    while (childCount > itemsCount) removeViewAt(childCount - 1)
    for (i in 0 until itemsCount) onUpdate(i, getChildAt(i))
}

fun RecyclerView.smoothScroll(position: Int) = smoothScrollToPosition(position)

/**
 * Calls onLoadMore on a scroll that brings the last visible item within visibleThreshold of the end.
 */
fun RecyclerView.listenScroll(onLoadMore: () -> Unit, visibleThreshold: Int) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (layoutManager.findLastVisibleItemPosition() + visibleThreshold >= layoutManager.itemCount) {
                onLoadMore()
            }
        }
    })
}

/**
 * A toolbar drawn over the content: see-through over the content, opaque over the loader and the error
 * page, which then start below it; the pull-to-refresh spinner comes out below it.
 */
fun View.observeToolbarTransparency(
    owner: LifecycleOwner,
    viewModel: BaseStateViewModel<*>,
    containerView: ContainerView,
    refreshLayout: SwipeRefreshLayout?
) {
    val toolbar = this
    viewModel.baseDataState.scene.nonNullObserve(owner) { scene ->
        val overContent = scene == BaseDataState.Scene.CONTENT
        toolbar.background?.mutate()?.alpha = if (overContent) 0 else 255
        containerView.setPadding(0, if (overContent) 0 else toolbar.height, 0, 0)
        refreshLayout?.setProgressViewEndTarget(false, toolbar.height + refreshLayout.progressCircleDiameter)
    }
}
