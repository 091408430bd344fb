package com.galvimex.domainmodels.soccer.standing

/**
 * A competition stage and its groups, each with its own table.
 */
data class SoccerStandingStageEntity(
    val id: String,
    val name: String?,
    val groups: List<SoccerStandingGroupEntity>
)
