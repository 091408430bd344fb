package com.cylario.data.features.squad.mappers

import com.cylario.core.repositories.config.TeamEntity

/**
 * The long name a team has in the config, so feeds show the club's own naming.
 */
class TeamNamesMapper {

    /** The configured long name of the team, or default when the config does not list it. */
    fun mapLongName(teamId: String?, default: String, teams: List<TeamEntity>): String =
        teams.firstOrNull { it.teamId == teamId }?.longName ?: default
}
