/*
 * Gson model of one team's standing row, holding the overall, home, away, division and conference
 * records, along with points, rank and win percentages.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class Ranking {
    @SerializedName("awayLost")
    var awayLost: Int? = null

    @SerializedName("awayWon")
    var awayWon: Int? = null

    @SerializedName("conferenceLost")
    var conferenceLost: Int? = null

    /**
     * Win percentages are parsed as the Double that was sent; nothing here derives them from the
     * won and lost counts.
     */
    @SerializedName("conferenceWinPercentage")
    var conferenceWinPercentage: Double? = null

    @SerializedName("conferenceWon")
    var conferenceWon: Int? = null

    @SerializedName("contestantId")
    var contestantId: String? = null

    @SerializedName("contestantName")
    var contestantName: String? = null

    @SerializedName("divisionLost")
    var divisionLost: Int? = null

    @SerializedName("divisionWinPercentage")
    var divisionWinPercentage: Double? = null

    @SerializedName("divisionWon")
    var divisionWon: Int? = null

    /**
     * The fields with plain defaults (gamesBack, the match counts, the points, rank and
     * winPercentage) are non-null and read 0 when the key is absent. The split records stay null,
     * so a missing split can be told apart from zero.
     */
    @SerializedName("gamesBack")
    var gamesBack = 0.0

    @SerializedName("homeLost")
    var homeLost: Int? = null

    @SerializedName("homeWon")
    var homeWon: Int? = null

    @SerializedName("matchesLost")
    var matchesLost = 0

    @SerializedName("matchesPlayed")
    var matchesPlayed = 0

    @SerializedName("matchesWon")
    var matchesWon = 0

    /**
     * Unlike pointsScored and pointsConceded, netPoints is nullable, and it is not derived from
     * them.
     */
    @SerializedName("netPoints")
    var netPoints: Int? = null

    @SerializedName("pointsConceded")
    var pointsConceded = 0

    @SerializedName("pointsScored")
    var pointsScored = 0

    @SerializedName("rank")
    var rank = 0

    @SerializedName("winPercentage")
    var winPercentage = 0.0
}
