package com.galvimex.coreui.views

/**
 * A view whose content follows a collapsing app bar by the given offset.
 */
interface IScrollableView {
    fun translate(translate: Float)
}
