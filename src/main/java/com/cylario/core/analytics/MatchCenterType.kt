/*
 * Match center page kinds, each mapped to a snake_case type string.
 */
package com.cylario.core.analytics

enum class MatchCenterType(val type: String) {
    MATCH_PREVIEW("match_preview"),
    MATCH_CENTER("match_center"),
    MATCH_REPORT("match_report")
}
