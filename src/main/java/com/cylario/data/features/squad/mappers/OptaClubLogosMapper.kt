package com.cylario.data.features.squad.mappers

/**
 * Logo URL of an Opta team: the logos base URL (a setting, ending with its separator) followed by
 * the team id and ".png", as Match.getHomeTeamLogo builds it.
 */
class OptaClubLogosMapper(private val clubLogosUrl: String) {

    fun mapFrom(teamId: String?): String? = teamId?.let { "$clubLogosUrl$it.png" }
}
