package com.cylario.core.utils

import io.reactivex.plugins.RxJavaPlugins

/**
 * Call once at startup, because a later call replaces the earlier handler.
 */
object RxUtils {
    // Swallows every error passed to the global RxJava error handler.
    fun initErrorHandler() = RxJavaPlugins.setErrorHandler {}
}
