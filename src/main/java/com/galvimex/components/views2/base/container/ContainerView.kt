package com.galvimex.components.views2.base.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.components.views2.base.error.IErrorView
import com.galvimex.components.views2.base.loader.ILoaderView

/**
 * Shows one of its children at a time: the loader, the error page, or the content. Children are
 * sorted as they are added (from XML or [addViews]): an [ILoaderView], an [IErrorView], an
 * [IContentView]; any other child belongs to the content. Loader and error page start hidden.
 */
class ContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var contentView: IContentView? = null
        private set
    var errorView: IErrorView? = null
        private set
    var loaderView: ILoaderView? = null
        private set

    private var refreshListener: () -> Unit = {}

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        when (child) {
            is ILoaderView -> {
                loaderView = child
                child.visibility = View.GONE
            }
            is IErrorView -> {
                errorView = child
                child.visibility = View.GONE
                child.refreshListener = refreshListener
            }
            is IContentView -> {
                contentView = child
                child.refreshListener = refreshListener
            }
        }
    }

    fun addViews(content: IContentView) = addView(content as View, 0)

    fun setRefreshListener(listener: () -> Unit) {
        refreshListener = listener
        contentView?.refreshListener = listener
        errorView?.refreshListener = listener
    }

    fun toggleRefresh(refresh: Boolean) {
        contentView?.setContentRefreshing(refresh)
        errorView?.isErrorRefreshing = refresh
    }

    fun showContent() = show { it !== loaderView && it !== errorView }

    fun showError() = show { it === errorView }

    fun showLoader() = show { it === loaderView }

    private fun show(visible: (View) -> Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (visible(child)) View.VISIBLE else View.GONE
        }
        if (loaderView?.let { visible(it as View) } == true) loaderView?.onShow() else loaderView?.onHide()
    }
}
