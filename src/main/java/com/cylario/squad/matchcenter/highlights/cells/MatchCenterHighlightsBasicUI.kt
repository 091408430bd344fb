/*
 * Holds one highlight event row with its icon and its first or last position.
 */
package com.cylario.squad.matchcenter.highlights.cells

import com.cylario.core.repositories.squad.EventItem

data class MatchCenterHighlightsBasicUI(
    val event: EventItem,
    val iconRes: Int,
    val isFirst: Boolean,
    val isLast: Boolean
)
