/*
 * Holds one card entry read from JSON by Gson: the team and player it concerns, who received it,
 * when it happened and its kind. Plain, oc- and op-prefixed ids appear side by side, and nothing
 * here picks between them.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class Card {
    @SerializedName("contestantId")
    val contestantId: String? = null
    @SerializedName("lastUpdated")
    val lastUpdated: String? = null
    @SerializedName("ocContestantId")
    val ocContestantId: String? = null
    @SerializedName("ocPlayerId")
    val ocPlayerId: String? = null
    @SerializedName("opContestantId")
    val opContestantId: String? = null
    @SerializedName("opPlayerId")
    val opPlayerId: String? = null
    @SerializedName("optaEventId")
    val optaEventId: String? = null
    @SerializedName("playerId")
    val playerId: String? = null
    @SerializedName("playerName")
    val playerName: String? = null
    /**
     * Minutes arrive as a String here, while MatchEvent reads timeMin as an Int.
     */
    @SerializedName("timeMin")
    val timeMin: String? = null
    @SerializedName("timeMinSec")
    val timeMinSec: String? = null
    @SerializedName("type")
    val type: CardType? = null
    /**
     * The 0 default is kept only when the key is missing, because the no-argument constructor runs
     * this initializer before Gson fills the fields.
     */
    @SerializedName("periodId")
    val periodId: Int? = 0
}
