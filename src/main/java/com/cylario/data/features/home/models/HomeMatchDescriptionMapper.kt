/*
 * Resolves a home match item's linked player and competition from the item's own modular_content
 * and passes them, with the item's elements, to MatchDescriptionMapper. The codename of each link
 * picks a raw JSON entry, and Gson reads that entry's "elements" object into the typed model.
 */
package com.cylario.data.features.home.models

import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.data.features.config.models.KenticoCompetition
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.features.kentico.models.players.PlayerElement
import com.google.gson.Gson

/**
 * A home match item to its description, reading the linked player to watch and competition from
 * the item's modular_content.
 */
class HomeMatchDescriptionMapper(
    private val matchDescriptionMapper: MatchDescriptionMapper,
    private val gson: Gson
) {

    fun mapFrom(item: MatchDescriptionItem): MatchDescriptionEntity {
        // Only the first linked codename is used, and any later links are ignored.
        val playerId = item.elements?.player?.value?.firstOrNull()?.asString
        val competitionId = item.elements?.competition?.value?.firstOrNull()?.asString
        return matchDescriptionMapper.mapFrom(
            item.elements,
            gson.fromJson(item.modularContent?.get(playerId)?.get("elements"), PlayerElement::class.java),
            gson.fromJson(item.modularContent?.get(competitionId)?.get("elements"), KenticoCompetition::class.java)
        )
    }
}
