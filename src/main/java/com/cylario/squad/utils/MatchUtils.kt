package com.cylario.squad.utils

import androidx.annotation.ColorRes
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.R
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity

/**
 * The competition and the round, e.g. "Lega Uno - Matchday 3"; the competition alone without a
 * round name.
 */
fun MatchItem.formatCompetitionInfo(): String =
    if (roundName.isEmpty()) competitionName else "$competitionName - $roundName"

/**
 * Green for a team that climbed since the last round, red for one that dropped, grey otherwise.
 */
@ColorRes
fun SoccerStandingsEntity.formatStandingColor(): Int = when {
    lastRank in 1 until rank -> R.color.app_red
    lastRank > rank -> R.color.app_green
    else -> R.color.app_warm_grey
}
