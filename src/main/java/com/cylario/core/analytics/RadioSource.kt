/*
 * Holds a single radio origin, paired with its fixed label string.
 */
package com.cylario.core.analytics

enum class RadioSource(val source: String) {
    MATCHDAY("Matchday")
}
