/*
 * Holds one penalty shot as read by Gson, with every field nullable so keys absent from the JSON
 * stay null; teamPenaltyNumber is parsed as a number rather than text.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class PenaltyShot {

    @SerializedName("optaEventId") var optaEventId: String? = null
    @SerializedName("contestantId") var contestantId: String? = null
    @SerializedName("playerId") var playerId: String? = null
    @SerializedName("outcome") var outcome: String? = null
    @SerializedName("scorerName") var scorerName: String? = null
    @SerializedName("teamPenaltyNumber") var teamPenaltyNumber: Int? = null
}
