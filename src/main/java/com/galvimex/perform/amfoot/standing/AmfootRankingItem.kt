/*
 * Gson model of one team's row in a division ranking. Won, lost and played counts arrive as
 * nullable strings, while ties and point totals are Ints.
 */
package com.galvimex.perform.amfoot.standing

import com.google.gson.annotations.SerializedName

class AmfootRankingItem {

    @SerializedName("contestantId")
    val contestantId: String? = null

    @SerializedName("contestantName")
    val contestantName: String? = null

    @SerializedName("matchesLost")
    val matchesLost: String? = null

    @SerializedName("matchesPlayed")
    val matchesPlayed: String? = null

    /**
     * A non-null Int field defaults to 0, so a missing key reads the same as a real zero.
     */
    @SerializedName("matchesTied")
    val matchesTied: Int = 0

    @SerializedName("matchesWon")
    val matchesWon: String? = null

    /**
     * netPoints is taken as sent and is not computed from pointsScored minus pointsConceded.
     */
    @SerializedName("netPoints")
    val netPoints: Int = 0

    @SerializedName("pointsConceded")
    val pointsConceded: Int = 0

    @SerializedName("pointsScored")
    val pointsScored: Int = 0

    @SerializedName("rank")
    val rank: String? = null

    @SerializedName("winPercentage")
    val winPercentage: String? = null
}
