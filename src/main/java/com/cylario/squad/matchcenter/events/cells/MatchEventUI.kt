/*
 * Wraps a match event with the side flags that MatchEventCell reads for its margins.
 */
package com.cylario.squad.matchcenter.events.cells

import com.cylario.core.repositories.squad.MatchEvent

data class MatchEventUI(
    val event: MatchEvent,
    val isHome: Boolean,
    val isAway: Boolean
)
