/*
 * Flattens a player and one chosen stat into display values, computed once at construction; the
 * team stats ranking sorts by statValue. Equality and copy use only player and stat.
 */
package com.cylario.squad.teamstats.list.models

import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.core.repositories.squad.players.PlayerStat
import com.cylario.squad.R

/**
 * A player's row of a team stats ranking: names, shirt number, photo and the stat's value.
 */
data class PlayerStatItemUI(val player: PlayerEntity, val stat: PlayerStat) {
    val id = player.playerId
    /**
     * Missing names and photo become empty strings.
     */
    val firstName = player.firstName ?: ""
    val lastName = player.lastName ?: ""
    val number = player.shirtNumber
    val image = player.playerImage?.medium ?: ""
    val placeholder = if (player.positionType == PlayerPosition.GOALKEEPER) {
        R.drawable.player_placeholder_medium_goalkeeper
    } else {
        R.drawable.player_placeholder_medium
    }

    /**
     * The stat's value; 0 for a player without stats.
     */
    val statValue: Int = player.playerStat?.let {
        // Picks one total per stat: GOALS with a goals total of 7 gives 7 and the label "7". The
        // when has no else, so a new PlayerStat needs a branch here.
        when (stat) {
            PlayerStat.GOALS -> it.goals.goalsTotal
            PlayerStat.ASSISTS -> it.assists
            PlayerStat.TIMEPLAYED -> it.timePlayed
            PlayerStat.SHOTS -> it.shots.shotsTotal
            PlayerStat.PASSES -> it.passes.passesTotal
            PlayerStat.TOUCHES -> it.touches
            PlayerStat.DUELS -> it.duels
            PlayerStat.TACKLES -> it.tackles
        }
    } ?: 0
    val value = statValue.toString()
}
