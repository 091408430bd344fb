package com.cylario.data.features.squad.mappers

/**
 * Logo URL of a Perform team: the logos base URL (a setting, ending with its separator) followed
 * by the team id and ".png".
 */
class PerformClubLogosMapper(private val clubLogosUrl: String) {

    fun mapFrom(teamId: String?): String? = teamId?.let { "$clubLogosUrl$it.png" }
}
