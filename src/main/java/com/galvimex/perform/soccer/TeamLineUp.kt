/*
 * Holds one team's line-up read by Gson, with lookups that return the first team stat whose type
 * text matches, or null when stat is null or nothing matches.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class TeamLineUp {
    @SerializedName("contestantId")
    var contestantId: String? = null
    @SerializedName("formationUsed")
    var formationUsed: String? = null
    @SerializedName("player")
    var players: List<Player>? = null
    @SerializedName("stat")
    var stat: List<TeamStat>? = null
    @SerializedName("teamOfficial")
    var teamOfficial: TeamOfficial? = null

    /**
     * Compares against the enum's textType.
     */
    fun findStatsByType(type: TeamStatType): TeamStat? = stat?.find { it.typeText == type.textType }

    fun findStatsByType(textType: String): TeamStat? = stat?.find { it.typeText == textType }
}
