/*
 * Picks the player with the most votes. A null or empty list leaves playerToDisplay null.
 */
package com.cylario.home.home.models

import com.cylario.squad.manofthematch.models.ManOfMatchHomePlayerUi

class ManOfMatchHomeUi(val players: List<ManOfMatchHomePlayerUi>?) {
    val playerToDisplay = players?.maxByOrNull { it.player.votes }
}
