package com.cylario.core.utils

/**
 * The app bar's offset (0 expanded, -totalScrollRange collapsed). needToTranslate is how far a
 * centred view below the bar moves up to stay in the middle of the part left on screen: half of
 * the bar height still expanded.
 */
data class AppbarCollapseValue(val verticalOffset: Int, val totalScrollRange: Int) {

    val needToTranslate: Float
        get() = -(totalScrollRange + verticalOffset) / 2f
}
