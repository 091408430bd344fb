package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * A player of a match lineup. isSubstituted marks a bench player; lineupPosition is null for the
 * bench or an unknown formation.
 */
data class PlayerItem(
    val playerId: String,
    val name: String?,
    val lastName: String?,
    val shirtNumber: String?,
    val position: String?,
    val goals: Int,
    val ownGoals: Int,
    val yellowCards: Int,
    val yellowRedCards: Int,
    val redCards: Int,
    val isSubstituted: Boolean,
    val isSubstituteOut: Boolean,
    val isSubstituteIn: Boolean,
    val subsTime: String?,
    val formationPlace: Int,
    val icon: String,
    val lineupPosition: Position?,
    val minutesPlayed: Int,
    val assists: Int
) : Serializable {

    /**
     * line 0 is the goalkeeper's; column counts within the line from 0.
     */
    data class Position(val line: Int, val column: Int) : Serializable
}
