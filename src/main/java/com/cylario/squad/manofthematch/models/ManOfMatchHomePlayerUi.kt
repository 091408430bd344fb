/*
 * Flattens a voting player entity into display fields with votes and percentage; every field is
 * read from player once at construction, and only matchId and player count in data-class equality.
 */
package com.cylario.squad.manofthematch.models

import com.cylario.core.repositories.man_of_match.ManOfMatchPlayerEntity
import com.cylario.squad.R
import java.io.Serializable

data class ManOfMatchHomePlayerUi(
    val matchId: String,
    val player: ManOfMatchPlayerEntity
) : Serializable {

    val id = player.id
    val number = player.number
    val firstName = player.firstName
    val lastName = player.lastName
    val nameFull = player.knownName.ifEmpty { "$firstName $lastName" }
    /**
     * knownName wins when non-empty; otherwise the first letter of firstName, a dot and lastName,
     * so Ann and Lee give "A. Lee".
     */
    val nameShort = player.knownName.ifEmpty { "${firstName.substring(0, 1)}. $lastName" }
    val placeholder = R.drawable.player_placeholder_medium
    val votes = player.votes
    val percents = player.percent
}
