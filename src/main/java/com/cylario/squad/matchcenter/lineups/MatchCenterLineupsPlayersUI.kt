/*
 * Holds the data for one lineup row with a home side and an away side, each with a presence flag,
 * name, shirt, icon list, icon and out flag.
 */
package com.cylario.squad.matchcenter.lineups

data class MatchCenterLineupsPlayersUI(
    val id: String,
    val hasHomePlayer: Boolean,
    val homePlayerName: String?,
    val homePlayerShirt: String?,
    val homePlayerIcons: List<Any>,
    val homeIcon: String?,
    val isHomePlayerOut: Boolean,
    val hasAwayPlayer: Boolean,
    val awayPlayerName: String?,
    val awayPlayerShirt: String?,
    val awayPlayerIcons: List<Any>,
    val awayIcon: String?,
    val isAwayPlayerOut: Boolean,
)
