package com.cylario.core.analytics

/**
 * Video origins, each constant paired with a fixed label string.
 */
enum class VideoSource(val source: String) {
    VIDEOS("Videos"),
    HOME("Home"),
    NOTIFICATION("Notification")
}
