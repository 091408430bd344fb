package com.cylario.core.repositories.config

/**
 * The club's own team and its competitions, one per squad.
 */
data class SquadTeamsEntity(
    val men: SquadTeamEntity,
    val women: SquadTeamEntity,
    val youth: SquadTeamEntity
)

data class SquadTeamEntity(
    val teamId: String,
    val competitions: List<CompetitionEntity>
)
