/*
 * Pairs a pull-to-refresh layout with a list that fills it. A pull runs whatever refreshListener
 * holds at that moment, and the refresh indicator is driven through the content-view methods.
 */
package com.galvimex.components.views2.content

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.components.views2.base.content.IContentView

/**
 * A RecyclerView inside a SwipeRefreshLayout; a pull calls [refreshListener].
 */
open class BaseRecyclerContentView(context: Context) : SwipeRefreshLayout(context), IContentView, IRecyclerContentView {

    private val recyclerView = RecyclerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    override var refreshListener: () -> Unit = {}

    init {
        // Calls through the property, so a listener set later takes effect without being
        // registered again.
        setOnRefreshListener { refreshListener() }
    }

    override fun getContentRecyclerView(): RecyclerView = recyclerView

    override fun getContentRefreshLayout(): SwipeRefreshLayout = this

    override fun isContentRefreshing() = isRefreshing

    override fun setContentRefreshing(value: Boolean) {
        isRefreshing = value
    }
}
