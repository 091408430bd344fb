/*
 * Pairs the list of competitions with the index of the selected one.
 */
package com.cylario.squad.rankings

data class CompetitionsInfo(
    val selectedCompetition: Int,
    val competitions: List<CompetitionUI>
)
