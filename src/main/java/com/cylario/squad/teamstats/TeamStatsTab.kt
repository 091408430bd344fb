/*
 * Lists the team statistics tabs, each pairing a title string resource with a list of player
 * stats.
 */
package com.cylario.squad.teamstats

import androidx.annotation.StringRes
import com.cylario.core.repositories.squad.players.PlayerStat
import com.cylario.squad.R

/**
 * The title is a string resource id, which the pager adapter resolves for page titles.
 */
enum class TeamStatsTab(@StringRes val title: Int, val positions: List<PlayerStat>) {
    /**
     * Each entry here lists exactly one stat.
     */
    GOALS(R.string.teamstats_goals, listOf(PlayerStat.GOALS)),
    ASSISTS(R.string.teamstats_assists, listOf(PlayerStat.ASSISTS)),
    TIMEPLAYED(R.string.teamstats_time_played, listOf(PlayerStat.TIMEPLAYED)),
    SHOTS(R.string.teamstats_shots, listOf(PlayerStat.SHOTS)),
    PASSES(R.string.teamstats_passes, listOf(PlayerStat.PASSES)),
    TOUCHES(R.string.teamstats_touches, listOf(PlayerStat.TOUCHES)),
    DUELS(R.string.teamstats_duels, listOf(PlayerStat.DUELS)),
    TACKLES(R.string.teamstats_tackles, listOf(PlayerStat.TACKLES))
}
