package com.galvimex.components.views2.base.loader

/**
 * The loader of a [com.galvimex.components.views2.base.container.ContainerView]; implementations are
 * views.
 */
interface ILoaderView {
    fun onShow()

    fun onHide()
}
