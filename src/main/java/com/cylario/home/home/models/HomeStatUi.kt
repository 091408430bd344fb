/*
 * Turns one match's team stats into display values. Shot and pass totals pair the home and away
 * figures through calculateDoubleStat. Pass accuracy is computed for each team. Possession uses
 * only the home team's share, which isHomeMatch flips. Percent texts get a '%' suffix sized with
 * spToPx: 14 sp for possession and 10 sp for accuracy.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.Team
import com.cylario.squad.utils.calculateDoubleStat
import com.cylario.squad.utils.calculateProgress
import com.cylario.squad.utils.concatWithTextSize
import com.cylario.squad.utils.getAsInt
import com.cylario.squad.utils.roundStatToInt
import com.cylario.squad.views.StatValue
import com.galvimex.coreui.utils.extensions.spToPx

data class HomeStatUi(val matchItem: MatchItem, val isHomeMatch: Boolean) {
    /**
     * These initializers run once, when the object is built, and are never recomputed.
     */
    val totalShots = calculateDoubleStat(matchItem.homeTeam.stat?.totalShots, matchItem.awayTeam.stat?.totalShots)
    val onTarget = calculateDoubleStat(matchItem.homeTeam.stat?.shotsOnTarget, matchItem.awayTeam.stat?.shotsOnTarget)
    val passes = calculateDoubleStat(matchItem.homeTeam.stat?.totalPasses, matchItem.awayTeam.stat?.totalPasses)

    val homePassAccuracy = calculatePassAccuracy(matchItem.homeTeam)
    val awayPassAccuracy = calculatePassAccuracy(matchItem.awayTeam)

    val ballPossession = calculateBallPossession(matchItem.homeTeam)

    // For away matches the possession shown is the complement of the home team's share
    private fun calculateBallPossession(team: Team): StatValue {
        // With a home share of 60, a home match shows 60 and an away match shows 40. StatValue
        // then gets 0.6 or 0.4.
        val possessionValue = if (isHomeMatch) team.stat?.possessionPercent.getAsInt() else 100 - team.stat?.possessionPercent.getAsInt()
        return StatValue("$possessionValue".concatWithTextSize("%", spToPx(14)), possessionValue/100f)
    }

    /**
     * The calculateProgress result for passesOnTarget against totalPasses is multiplied by 100 and
     * rounded before the '%' is appended.
     */
    private fun calculatePassAccuracy(team: Team) =
        (calculateProgress(team.stat?.passesOnTarget.getAsInt(), team.stat?.totalPasses.getAsInt()) * 100).roundStatToInt().concatWithTextSize("%", spToPx(10))
}
