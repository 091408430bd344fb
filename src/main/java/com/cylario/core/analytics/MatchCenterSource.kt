/*
 * Lists match center origins, pairing each constant with its label string.
 */
package com.cylario.core.analytics

enum class MatchCenterSource(val source: String) {
    MATCHDAY("Matchday"),
    HOME("Home"),
    CALENDAR("Calendar")
}
