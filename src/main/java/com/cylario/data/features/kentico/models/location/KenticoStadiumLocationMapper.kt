/*
 * Turns a stadium list answer into LocationEntity values, carrying the venue id, which may be
 * null.
 */
package com.cylario.data.features.kentico.models.location

import com.cylario.core.repositories.kentico.LocationEntity
import com.cylario.data.features.kentico.StadiumElements
import com.cylario.data.features.kentico.models.common.KenticoResponse

/**
 * Stadium items to map positions. An item without elements or without numeric coordinates is
 * dropped.
 */
class KenticoStadiumLocationMapper {

    fun mapStadiums(response: KenticoResponse<StadiumElements>): List<LocationEntity> =
        response.items?.mapNotNull { item ->
            val elements = item.elements ?: return@mapNotNull null
            // Coordinates arrive as text. "45.5" parses, while blank or non-numeric text drops
            // only this item instead of failing the list.
            val latitude = elements.latitude?.value?.toDoubleOrNull() ?: return@mapNotNull null
            val longitude = elements.longitude?.value?.toDoubleOrNull() ?: return@mapNotNull null
            LocationEntity(elements.venueId?.value, latitude, longitude)
        } ?: emptyList()
}
