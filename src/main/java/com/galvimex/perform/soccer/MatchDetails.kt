/*
 * Maps the match-state block of a feed: status, the running clock, the current period, period
 * lists, score breakdowns, cards, goals, substitutions and the winner. The companion constants
 * name the numeric period codes and the status strings. Nothing in this class interprets them
 * itself.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class MatchDetails {
    @SerializedName("card")
    val card: List<Card>? = null
    @SerializedName("goal")
    val goal: List<Goal>? = null
    @SerializedName("matchDetailsExtra")
    val matchDetailsExtra: MatchDetailsExtra? = null
    /**
     * The match length is read as strings, while the running clock fields below are non-null Ints
     * that stay 0 when absent.
     */
    @SerializedName("matchLengthMin")
    val matchLengthMin: String? = null
    @SerializedName("matchLengthSec")
    val matchLengthSec: String? = null
    @SerializedName("matchStatus")
    val matchStatus: MatchStatus? = null
    @SerializedName("matchTime")
    val matchTime: Int = 0
    @SerializedName("matchTimeMin")
    val matchTimeMin: Int = 0
    @SerializedName("matchTimeSec")
    val matchTimeSec: Int = 0
    @SerializedName("period")
    val period: List<Period>? = null
    @SerializedName("periodId")
    val periodId: Int = 0
    @SerializedName("scores")
    val scores: Scores? = null
    @SerializedName("substitute")
    val substitute: List<Substitute>? = null
    @SerializedName("winner")
    val winner: Winner? = null

    /**
     * Score snapshots keyed by phase. Each absent phase stays null, so callers must check before
     * reading the home or away numbers.
     */
    class Scores {
        @SerializedName("et")
        val et: MatchScore? = null
        @SerializedName("ft")
        val ft: MatchScore? = null
        @SerializedName("ht")
        val ht: MatchScore? = null
        /**
         * Only this phase is a list, so one match can report several of these MatchScore entries,
         * each carrying its own ordinal.
         */
        @SerializedName("ot")
        val ot: List<MatchScore>? = null
        @SerializedName("pen")
        val pen: MatchScore? = null
        @SerializedName("q1")
        val q1: MatchScore? = null
        @SerializedName("q2")
        val q2: MatchScore? = null
        @SerializedName("q3")
        val q3: MatchScore? = null
        @SerializedName("q4")
        val q4: MatchScore? = null
        @SerializedName("total")
        val total: MatchScore? = null
    }

    /**
     * Period codes for comparison with periodId. They are not contiguous: 1 to 5 are playing
     * phases, 10 to 14 are breaks and end states, and 16 is pre-match, so a range check like
     * periodId <= 5 separates playing phases from the rest.
     */
    companion object {
        const val PERIOD_FIRST_HALF = 1
        const val PERIOD_SECOND_HALF = 2
        const val PERIOD_EXTRA_TIME_FIRST_HALF = 3
        const val PERIOD_EXTRA_TIME_SECOND_HALF = 4
        const val PERIOD_PENALTY_SHOOTOUT = 5
        const val PERIOD_HALF_TIME = 10
        const val PERIOD_END_SECOND_HALF = 11
        const val PERIOD_EXTRA_TIME_HALF_TIME = 12
        const val PERIOD_END_EXTRA_TIME = 13
        const val PERIOD_FULL_TIME = 14
        const val PERIOD_PRE_MATCH = 16

        /**
         * These status constants are plain strings and are not linked to the typed matchStatus
         * field in this class.
         */
        const val STATUS_LIVE = "Playing"
        const val STATUS_PLAYED = "Played"
        const val STATUS_FIXTURE = "Fixture"
        const val STATUS_POSTPONED = "Postponed"
    }
}
