package com.cylario.core.repositories.config

/**
 * A configured team and the long name shown for it.
 */
data class TeamEntity(
    val teamId: String,
    val longName: String
)
