/*
 * Holds the ready-to-show stat rows, biography text, full name and shirt number.
 */
package com.cylario.squad.players.details.biography

data class BiographyUI(
    val stats: List<BiographtyStat>,
    val biography: String,
    val name: String,
    val number: String
)
