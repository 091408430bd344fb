/*
 * Summarizes the head-to-head record between two teams, with wins, draws and goal totals
 * defaulting to 0 and the JSON key match holding the list of earlier fixtures.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class PreviousMatchData {

    @SerializedName("awayContestantGoals") val awayContestantGoals: Int = 0
    @SerializedName("awayContestantWins") val awayContestantWins: Int = 0
    @SerializedName("homeContestantWins") val homeContestantWins: Int = 0
    @SerializedName("homeContestantGoals") val homeContestantGoals: Int = 0
    @SerializedName("draws") val draws: Int = 0
    @SerializedName("match") val matches: List<PreviousMatch>? = null
}
