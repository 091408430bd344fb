package com.cylario.core.repositories.kentico

/**
 * A stadium position for the match map.
 */
data class LocationEntity(
    val venueId: String?,
    val latitude: Double,
    val longitude: Double
)
