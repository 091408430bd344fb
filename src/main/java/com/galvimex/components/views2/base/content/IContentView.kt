package com.galvimex.components.views2.base.content

/**
 * The content of a [com.galvimex.components.views2.base.container.ContainerView]; implementations are
 * views.
 */
interface IContentView {
    var refreshListener: () -> Unit

    fun isContentRefreshing(): Boolean

    fun setContentRefreshing(value: Boolean)
}
