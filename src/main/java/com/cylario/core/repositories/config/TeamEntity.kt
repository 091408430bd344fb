package com.cylario.core.repositories.config

/**
 * A configured team, the long name shown for it and its short name (the code in content tags).
 */
data class TeamEntity(
    val teamId: String,
    val longName: String,
    val shortName: String?
)
