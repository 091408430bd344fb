package com.cylario.core.repositories.squad.players

import java.io.Serializable

/**
 * A player's season totals from the stats feed.
 */
data class PlayerStatEntity(
    val goals: GoalsStatEntity,
    val shots: ShotsStatEntity,
    val passes: PassesStatEntity,
    val cards: CardsStatEntity,
    val timePlayed: Int,
    val assists: Int,
    val matches: Int,
    val tackles: Int,
    val tacklesWon: Int,
    val clearances: Int,
    val blocks: Int,
    val duels: Int,
    val duelsWon: Int,
    val cleanSheets: Int,
    val dribbles: Int,
    val launches: Int,
    val crosses: Int,
    val saves: Int,
    val punches: Int,
    val catches: Int,
    val ballsRecovery: Int,
    val foulsCommited: Int,
    val foulsSustained: Int,
    val touches: Int
) : Serializable
