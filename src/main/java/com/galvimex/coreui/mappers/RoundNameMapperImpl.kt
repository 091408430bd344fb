package com.galvimex.coreui.mappers

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import com.cylario.core.utils.ResourceProvider
import com.galvimex.coreui.R

/**
 * Round titles from the feed's round: a league round ("Round") is its matchday, "Matchday 12"; any
 * other round (a cup stage) keeps its own name.
 */
class RoundNameMapperImpl(private val resourceProvider: ResourceProvider) : RoundNameMapper {

    override fun mapFrom(roundType: String?, roundName: String?, roundNumber: String?, squadType: SquadType?): String =
        if (mapFrom(roundType) == null && !roundNumber.isNullOrBlank()) {
            resourceProvider.getString(R.string.round_matchday, roundNumber)
        } else {
            roundName ?: roundType.orEmpty()
        }

    /** The stage of a cup round, null for a league round. */
    override fun mapFrom(roundType: String?): String? =
        roundType?.takeUnless { it.isBlank() || it.equals(LEAGUE_ROUND, ignoreCase = true) }

    private companion object {
        const val LEAGUE_ROUND = "Round"
    }
}
