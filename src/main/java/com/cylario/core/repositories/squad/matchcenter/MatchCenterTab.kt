/*
 * Wraps one tab kind; the nested Type enum lists nine tab kinds.
 */
package com.cylario.core.repositories.squad.matchcenter

data class MatchCenterTab(
    val type: MatchCenterTab.Type
) {
    enum class Type {
        LIVE_FEED, HIGHLIGHTS, LINEUPS, STATISTICS, MATCH_INFO, NEWS, VIDEOS, RESULTS, STANDINGS
    }
}
