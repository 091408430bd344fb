/*
 * Carries match and competition ids, an optional starting tab, the match center type and its
 * source as one Serializable value.
 */
package com.cylario.core.repositories.squad.matchcenter

import com.cylario.core.analytics.MatchCenterSource
import com.cylario.core.analytics.MatchCenterType
import java.io.Serializable

data class MatchCenterArgs(
    val matchId: String,
    val competitionId: String,
    val initialTab: MatchCenterTab.Type?,
    val matchCenterType: MatchCenterType,
    val source: MatchCenterSource
) : Serializable
