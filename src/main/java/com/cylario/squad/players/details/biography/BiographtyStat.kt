package com.cylario.squad.players.details.biography

/**
 * A fact of a player's biography, e.g. "Height" and "1.85 m".
 */
data class BiographtyStat(val title: String, val value: String)
