/*
 * Gson root of a baseball standings reply. Its shortcut getters walk teamStandings down to the
 * division, conference and league lists and give null if any link is missing.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class BaseballStandingResponse {
    @SerializedName("teamStandings")
    val teamStandings: TeamStandings? = null
    val divisions: List<Division>?
        get() = teamStandings?.divisions?.division
    val conferences: List<Conference>?
        get() = teamStandings?.conferences?.conference
    val league: List<Ranking>?
        get() = teamStandings?.league?.ranking
}
