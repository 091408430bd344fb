/*
 * Every way of building the view, whether XML inflation, a layout id or a ready view, ends in
 * searchRefreshLayout, which finds the refresh layout once the children exist and wires it to
 * refreshListener. When no such layout is found, the refreshing getter returns false and the
 * setter does nothing.
 */
package com.galvimex.coreui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.R
import com.galvimex.coreui.utils.extensions.initColor

/**
 * Content view holding an inflated layout or a given view, with optional pull-to-refresh
 * when the content contains a [SwipeRefreshLayout] with id content_refresh_layout.
 *
 * @see IContentView
 */
class SimpleContentView : FrameLayout, IContentView {

    override var refreshListener: () -> Unit = {}

    var contentRefreshLayout: SwipeRefreshLayout? = null

    override fun isContentRefreshing(): Boolean = contentRefreshLayout?.isRefreshing ?: false

    override fun setContentRefreshing(value: Boolean) {
        contentRefreshLayout?.isRefreshing = value
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, layoutId: Int) : super(context) {
        View.inflate(context, layoutId, this)
        searchRefreshLayout()
    }

    constructor(context: Context, content: View) : super(context) {
        // Content without layout params gets MATCH_PARENT in both directions so it fills the
        // frame; params that are already set are kept.
        if (content.layoutParams == null) {
            content.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(content)
        searchRefreshLayout()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        searchRefreshLayout()
    }

    private fun searchRefreshLayout() {
        // The search covers all descendants; a later call replaces the reference and registers the
        // listener again, and null is stored if the id is absent.
        contentRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.content_refresh_layout)?.apply {
            setOnRefreshListener {
                refreshListener()
            }
        }
        contentRefreshLayout?.initColor()
    }
}
