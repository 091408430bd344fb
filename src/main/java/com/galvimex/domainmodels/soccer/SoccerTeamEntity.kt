package com.galvimex.domainmodels.soccer

import java.io.Serializable

/**
 * A team as a soccer feed gives it; the app fills logo (Perform) or logoMedium (Opta) and longName.
 */
data class SoccerTeamEntity(
    val teamId: String,
    val name: String?,
    val shortName: String?,
    val abbreviation: String?,
    val logo: String? = null,
    val logoMedium: String? = null,
    val longName: String? = null
) : Serializable {

    val logoImageUrl: String?
        get() = logoMedium ?: logo
}
