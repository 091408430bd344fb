/*
 * Holds one goal entry read from JSON: the scorer, the optional assister, the team, the time, the
 * goal kind and two score numbers. Each person and team is given in plain, oc- and op-prefixed id
 * forms, and all of them may be null.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class Goal {
    @SerializedName("assistPlayerId")
    val assistPlayerId: String? = null
    @SerializedName("assistPlayerName")
    val assistPlayerName: String? = null
    @SerializedName("contestantId")
    val contestantId: String? = null
    @SerializedName("lastUpdated")
    val lastUpdated: String? = null
    @SerializedName("ocAssistPlayerId")
    val ocAssistPlayerId: String? = null
    @SerializedName("ocContestantId")
    val ocContestantId: String? = null
    @SerializedName("ocScorerId")
    val ocScorerId: String? = null
    @SerializedName("opAssistPlayerId")
    val opAssistPlayerId: String? = null
    @SerializedName("opContestantId")
    val opContestantId: String? = null
    @SerializedName("opScorerId")
    val opScorerId: String? = null
    @SerializedName("optaEventId")
    val optaEventId: String? = null
    @SerializedName("scorerId")
    val scorerId: String? = null
    @SerializedName("scorerName")
    val scorerName: String? = null
    @SerializedName("timeMin")
    val timeMin: String? = null
    @SerializedName("timeMinSec")
    val timeMinSec: String? = null
    /**
     * The kind is parsed straight into the GoalType enum, whereas MatchEvent keeps its type as a
     * raw code string.
     */
    @SerializedName("type")
    val type: GoalType? = null
    @SerializedName("periodId")
    val periodId: Int? = 0
    /**
     * homeScore and awayScore fall back to 0 only when the key is absent. If the feed sends null,
     * the nullable type lets the field hold null.
     */
    @SerializedName("homeScore")
    val homeScore: Int? = 0
    @SerializedName("awayScore")
    val awayScore: Int? = 0
}
