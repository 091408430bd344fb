/*
 * News origins, each constant carrying a fixed capitalized label string.
 */
package com.cylario.core.analytics

enum class NewsSource(val source: String) {
    NEWS("News"),
    HOME("Home"),
    NOTIFICATION("Notification")
}
