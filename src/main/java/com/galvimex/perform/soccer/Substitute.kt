/*
 * Holds one substitution read by Gson: the contestant, the players going off and on with their ids
 * and names, and when it happened by period and minute. Setters are private, so only
 * deserialization fills the fields, and the times and lastUpdated stay raw strings with no parsing
 * here.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class Substitute {
    @SerializedName("contestantId")
    var contestantId: String? = null
        private set
    @SerializedName("lastUpdated")
    var lastUpdated: String? = null
        private set
    @SerializedName("ocContestantId")
    var ocContestantId: String? = null
        private set
    @SerializedName("opContestantId")
    var opContestantId: String? = null
        private set
    @SerializedName("playerOffId")
    var playerOffId: String? = null
        private set
    @SerializedName("playerOffName")
    var playerOffName: String? = null
        private set
    @SerializedName("opPlayerOffId")
    var opPlayerOffId: String? = null
        private set
    @SerializedName("ocPlayerOffId")
    var ocPlayerOffId: String? = null
        private set
    @SerializedName("playerOnId")
    var playerOnId: String? = null
        private set
    @SerializedName("playerOnName")
    var playerOnName: String? = null
        private set
    @SerializedName("opPlayerOnId")
    var opPlayerOnId: String? = null
        private set
    @SerializedName("ocPlayerOnId")
    var ocPlayerOnId: String? = null
        private set
    /**
     * Unlike the other fields, periodId is a read-only Int that starts at 0 rather than null until
     * Gson sets it.
     */
    @SerializedName("periodId")
    val periodId: Int? = 0
    @SerializedName("timeMin")
    var timeMin: String? = null
        private set
    @SerializedName("timeMinSec")
    var timeMinSec: String? = null
        private set
}
