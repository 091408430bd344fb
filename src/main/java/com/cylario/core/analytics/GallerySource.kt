/*
 * Enumerates three gallery origins, each tagged with a fixed label string.
 */
package com.cylario.core.analytics

enum class GallerySource(val source: String) {
    GALLERY("Photogallery"),
    HOME("Home"),
    NOTIFICATION("Notification")
}
