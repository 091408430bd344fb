/*
 * Groups a match's live feed lists under plural property names, each mapped to a singular JSON
 * key; any list may be null.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class LiveData {
    @SerializedName("card")
    val cards: List<Card>? = null

    @SerializedName("goal")
    val goals: List<Goal>? = null

    @SerializedName("lineUp")
    val lineUps: List<TeamLineUp>? = null

    @SerializedName("matchDetails")
    val matchDetails: MatchDetails? = null

    @SerializedName("penaltyShot")
    val penaltyShot: List<PenaltyShot>? = null

    @SerializedName("substitute")
    val substitute: List<Substitute>? = null
}
