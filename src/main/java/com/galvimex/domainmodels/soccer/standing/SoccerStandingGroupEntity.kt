/*
 * One named group of a standing stage, with its table rows.
 */
package com.galvimex.domainmodels.soccer.standing

data class SoccerStandingGroupEntity(
    val groupId: String,
    val name: String?,
    val standings: List<SoccerStandingsEntity>
)
