package com.cylario.core.repositories.config

/**
 * Installed versions below minVersion must update; those below currentVersion may.
 */
data class UpdateAppEntity(
    val minVersion: Int,
    val currentVersion: Int,
    val updateUrl: String
)
