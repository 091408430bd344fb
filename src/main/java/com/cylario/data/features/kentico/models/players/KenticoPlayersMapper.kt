/*
 * Converts a Kentico players response into a list of PlayerEntity objects. mapFrom walks the
 * response items and reads each raw element value through the shared toStringValue and toDate
 * helpers. It hands the position text to mapPlayerPosition and the height to mapPlayerHeight. Each
 * item becomes at most one entity, and a response with no items list gives an empty list.
 */
package com.cylario.data.features.kentico.models.players

import com.cylario.core.repositories.squad.players.PlayerBiographyEntity
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerImageEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.data.features.kentico.models.common.KenticoResponse
import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.toDate
import com.cylario.data.features.kentico.models.common.toStringValue
import com.galvimex.utils.SportsUtils
import java.util.Locale

internal class KenticoPlayersMapper {
    /**
     * The two positional nulls between systemName and positionType fill those constructor slots in
     * order, so adding or reordering PlayerEntity parameters would shift them silently.
     */
    fun mapFrom(response: KenticoResponse<PlayerElement>): List<PlayerEntity> {
        return response.items?.mapNotNull {
            // An item whose elements are null yields null here, so mapNotNull drops it instead of
            // producing a partly empty player.
            it.elements?.let { element ->
                PlayerEntity(
                    // Falls back to the raw id when no id can be extracted from it
                    playerId = SportsUtils.extractId(element.id.toStringValue())
                            .takeIf { idFromUrl -> !idFromUrl.isNullOrEmpty() }
                            ?: element.id.toStringValue(),
                    shirtNumber = element.number.toStringValue(),
                    firstName = element.firstName.toStringValue(),
                    lastName = element.lastName.toStringValue(),
                    systemName = it.system?.name,
                    null,
                    null,
                    positionType = mapPlayerPosition(element.position.toStringValue()),
                    storeUrl = element.storeUrl?.toStringValue(),
                    playerBiography = PlayerBiographyEntity(
                        biography = element.biography.toStringValue(),
                        birthDate = element.birthDate.toDate(),
                        birthPlace = element.birthPlace.toStringValue(),
                        nationality = element.nationality.toStringValue(),
                        preferredFoot = element.prefferedFoot.toStringValue(),
                        joinDate = element.joinDate.toDate(),
                        weight = element.weight.toStringValue(),
                        height = mapPlayerHeight(element.height)
                    ),
                    playerImage = PlayerImageEntity(
                        small = element.photoSmall?.value?.firstOrNull()?.url,
                        medium = element.photoMedium?.value?.firstOrNull()?.url,
                        large = element.photoLarge?.value?.firstOrNull()?.url
                    )
                )
            }
        } ?: emptyList()
    }

    /**
     * Matching ignores case, using Locale.ROOT so the lowercasing does not depend on the device
     * language; "Forward" and "FORWARD" both give FORWARD, and any other text, including an empty
     * string, gives UNKNOWN.
     */
    private fun mapPlayerPosition(playerPosition: String): PlayerPosition =
        when (playerPosition.lowercase(Locale.ROOT)) {
            "forward" -> PlayerPosition.FORWARD
            "goalkeeper" -> PlayerPosition.GOALKEEPER
            "defender" -> PlayerPosition.DEFENDER
            "midfielder" -> PlayerPosition.MIDFIELDER
            else -> PlayerPosition.UNKNOWN
        }

    // Divides the integer height by 100; empty when the value is not an integer
    private fun mapPlayerHeight(heightValue: KenticoSimpleValueModel): String {
        // For example, "185" parses to 185 and becomes 185 / 100f = 1.85, returned as "1.85",
        // while "1.85" or an empty value fails toIntOrNull and returns "".
        val height = heightValue.toStringValue()
        // The division uses a Float, so 180 becomes "1.8" rather than being truncated to "1".
        return height.toIntOrNull()?.let { h ->
            h.div(100f).toString()
        }.orEmpty()
    }
}
