/*
 * Turns deserialised man-of-the-match responses into the entity for one match. It picks a single
 * response by match id and status, then maps each of its players, rounding the vote percentage and
 * attaching the first configured player whose id appears in the provider id. If no response
 * qualifies, it returns empty strings and an empty player list.
 */
package com.cylario.data.features.man_of_match.models

import com.cylario.core.repositories.man_of_match.ManOfMatchPlayerEntity
import com.cylario.core.repositories.man_of_match.ManOfMatchResponseEntity
import com.cylario.core.repositories.squad.players.PlayerEntity
import java.math.BigDecimal
import java.util.Locale

class ManOfMatchMapper {

    fun mapPlayers(manOfMatchResponse: List<ManOfMatchResponse>, matchId: String,
                   configPlayers: List<PlayerEntity>): ManOfMatchResponseEntity {
        // First response for this match that is either live or a fixture
        val matchPlayers = manOfMatchResponse.firstOrNull { player ->
            player.match?.contains(matchId) ?: false && ((player.status ?: "").lowercase(Locale.ROOT) == Status.LIVE.value
                    || (player.status ?: "").lowercase(Locale.ROOT) == Status.FIXTURE.value)
        }

        val list = matchPlayers?.players?.map { player ->
            val providerId = player.providerId ?: ""
            // This is a substring match: a config player is picked when its playerId appears
            // anywhere inside providerId.
            val filteredConfigPlayer = configPlayers.firstOrNull {configPlayer ->
                providerId.contains(configPlayer.playerId)
            }
            // Numeric text is rounded half-up to one decimal, so "33.35" gives "33.4" and "50"
            // gives "50.0". Unparsable text is kept as it is, and null becomes "".
            val percentage = (player.percentage?.toDoubleOrNull()?.let { percentage ->
                BigDecimal.valueOf(percentage).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString()
            } ?: player.percentage) ?: ""
            return@map ManOfMatchPlayerEntity(
                player.id ?: "",
                player.firstname ?: "",
                player.lastname ?: "",
                player.knownname ?: "",
                player.votes ?: 0,
                percentage,
                player.motmId ?: "",
                providerId,
                player.number ?: "",
                filteredConfigPlayer,
                filteredConfigPlayer?.playerImage?.small,
                filteredConfigPlayer?.playerImage?.medium
            )
        } ?: emptyList()

        return ManOfMatchResponseEntity(
            matchPlayers?.id ?: "",
            matchPlayers?.match ?: "",
            matchPlayers?.status ?: "",
            list
        )
    }

    enum class Status(val value: String) {
        LIVE("live"),
        FIXTURE("fixture")
    }
}
