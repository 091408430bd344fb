/*
 * Holds one contestant's league-table row read by Gson: rank, points, match and goal counts;
 * equality by contestantId alone keeps one row per contestant in sets.
 */
package com.galvimex.perform.soccer.standing

import com.google.gson.annotations.SerializedName

class Standing {
    /**
     * rank and lastRank are read-only and start at 0 until deserialization sets them.
     */
    @SerializedName("rank")
    val rank: Int = "0".toInt()
    @SerializedName("lastRank")
    val lastRank: Int = "0".toInt()
    @SerializedName("contestantId")
    var contestantId: String? = null
        private set
    @SerializedName("contestantName")
    var contestantName: String? = null
        private set
    @SerializedName("contestantShortName")
    var contestantShortName: String? = null
        private set
    @SerializedName("contestantCode")
    var contestantCode: String? = null
        private set
    @SerializedName("points")
    var points: Int = 0
        private set
    @SerializedName("lastSix")
    var lastSix: String? = null
        private set
    /**
     * Goal difference stays a string, unlike the Int goal counts, and is not derived from goalsFor
     * and goalsAgainst here.
     */
    @SerializedName("goaldifference")
    var goaldifference: String? = null
        private set
    @SerializedName("matchesPlayed")
    var matchesPlayed: Int = 0
        private set
    @SerializedName("matchesWon")
    var matchesWon: Int = 0
        private set
    @SerializedName("matchesDrawn")
    var matchesDrawn: Int = 0
        private set
    @SerializedName("matchesLost")
    var matchesLost: Int = 0
        private set
    @SerializedName("goalsFor")
    var goalsFor: Int = 0
        private set
    @SerializedName("goalsAgainst")
    var goalsAgainst: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        // Any two Standings with the same contestantId are equal, including two with none; a
        // non-Standing falls to identity and so is never equal.
        return if (other is Standing) {
            contestantId == other.contestantId
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes contestantId alone, as equals compares it alone.
     */
    override fun hashCode(): Int = contestantId?.hashCode() ?: 0
}
