package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * A team of a match; stat and players are known only from the match detail feed.
 */
data class Team(
    val teamId: String,
    val name: String,
    val shortName: String?,
    val logo: String?,
    val stat: TeamMatchStat?,
    val players: List<PlayerItem>?
) : Serializable
