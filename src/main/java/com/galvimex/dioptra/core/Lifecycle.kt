package com.galvimex.dioptra.core

/**
 * Lifecycle callbacks forwarded by [VideoPlayerView]; each does nothing unless overridden.
 */
interface Lifecycle {
    fun onCreate() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
