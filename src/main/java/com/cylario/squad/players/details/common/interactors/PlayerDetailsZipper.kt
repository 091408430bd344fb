/*
 * Merges a squad list and a stats list into one player entity for playerId, keeping the squad
 * entry's fields and replacing only the stats.
 */
package com.cylario.squad.players.details.common.interactors

import com.cylario.core.repositories.squad.players.PlayerEntity

import io.reactivex.functions.BiFunction

class PlayerDetailsZipper(val playerId: String) : BiFunction<List<PlayerEntity>, List<PlayerEntity>, PlayerEntity> {
    override fun apply(squad: List<PlayerEntity>, stat: List<PlayerEntity>): PlayerEntity {
        // first throws NoSuchElementException when the squad has no matching player.
        val player = squad.first { it.playerId == playerId }
        val playerStat = stat.firstOrNull { it.playerId == playerId }?.playerStat
        // Without own team stats, take them from the first player that has any
        val teamStat = stat.firstOrNull { it.playerId == playerId }?.teamStat
            ?: stat.firstOrNull { it.teamStat?.matches != null }?.teamStat
        // playerStat stays null when the stats list has no entry for this player.
        return player.copy(playerStat = playerStat, teamStat = teamStat)
    }
}
