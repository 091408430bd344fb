/*
 * Holds one event row with no icon, plus its first and last position flags.
 */
package com.cylario.squad.matchcenter.highlights.cells

import com.cylario.core.repositories.squad.EventItem

data class MatchCenterHighlightsSubUI(
    val event: EventItem,
    val isFirst: Boolean,
    val isLast: Boolean
)
