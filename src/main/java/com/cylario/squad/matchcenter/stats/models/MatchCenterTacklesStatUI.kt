/*
 * Turns one match's tackle figures into display values for a home-versus-away comparison. It
 * produces the total tackles per side as strings, a won-tackles percentage per side merged into
 * one DoubleStatValue, and paired defensive-tackle and tackle-foul values with their icons. Every
 * public value is computed once, when the object is built from the MatchItem, and nothing changes
 * afterwards.
 */
package com.cylario.squad.matchcenter.stats.models

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.R
import com.cylario.squad.utils.asInt
import com.cylario.squad.utils.calculateDoubleStat
import com.cylario.squad.utils.calculateStatPercent
import com.cylario.squad.views.DoubleStatValue
import com.galvimex.coreui.utils.extensions.spToPx

data class MatchCenterTacklesStatUI(private val matchItem: MatchItem) {

    val totalTacklesHome = matchItem.homeTeam.stat?.tackles.asInt.toString()

    val totalTacklesAway = matchItem.awayTeam.stat?.tackles.asInt.toString()

    /**
     * Won tackles are set against total tackles for the home side, with 12sp converted to pixels
     * passed to calculateStatPercent.
     */
    private val tacklesStatsHome =
        calculateStatPercent(matchItem.homeTeam.stat?.wonTackles, matchItem.homeTeam.stat?.tackles, 12.spToPx())

    private val tacklesStatsAway =
        calculateStatPercent(matchItem.awayTeam.stat?.wonTackles, matchItem.awayTeam.stat?.tackles, 12.spToPx())

    /**
     * Joins each side's label and progress into one value, so the view gets both halves of the
     * comparison together.
     */
    val tacklesOnTarget = DoubleStatValue(
        tacklesStatsHome.valueLabel, tacklesStatsAway.valueLabel,
        tacklesStatsHome.progress, tacklesStatsAway.progress
    )

    val defenciveClearance = calculateDoubleStat(
        matchItem.homeTeam.stat?.defensiveTackles,
        matchItem.awayTeam.stat?.defensiveTackles,
        R.drawable.ic_stats_defensive_clearances
    )

    val foulsCommited = calculateDoubleStat(
        matchItem.homeTeam.stat?.tackleFouls,
        matchItem.awayTeam.stat?.tackleFouls,
        R.drawable.ic_stats_fouls
    )
}
