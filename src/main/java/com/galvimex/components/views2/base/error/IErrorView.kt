package com.galvimex.components.views2.base.error

/**
 * The error page of a [com.galvimex.components.views2.base.container.ContainerView]; implementations
 * are views the user can pull or tap to reload.
 */
interface IErrorView {
    var refreshListener: () -> Unit

    var isErrorRefreshing: Boolean
}
