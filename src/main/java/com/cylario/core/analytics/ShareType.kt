package com.cylario.core.analytics

/**
 * Shareable content kinds, each holding its label in the source property.
 */
enum class ShareType(val source: String) {
    NEWS("News"),
    VIDEO("Video"),
    GALLERY("Photogallery")
}
