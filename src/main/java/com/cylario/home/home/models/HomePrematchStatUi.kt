/*
 * Holds prematch result counts and a player's stat for display, and derives chart values and
 * whole-number labels from the three results.
 */
package com.cylario.home.home.models

import com.cylario.squad.views.chart.ChartValue

data class HomePrematchStatUi(
    val wins: ChartValue,
    val loss: ChartValue,
    val draws: ChartValue,
    val totalMatches: String,
    val playerName: String,
    val playerStatValue: String,
    val playerStatName: String,
    val playerTotalMatches: String,
    val playerImage: String
) {
    val chartValues = listOf(loss, draws, wins)
    /**
     * toInt truncates the value, so 3.9 shows as 3.
     */
    val winsLabel get() = wins.value.toInt().toString()
    val lossLabel get() = loss.value.toInt().toString()
    val drawsLabel get() = draws.value.toInt().toString()
}
