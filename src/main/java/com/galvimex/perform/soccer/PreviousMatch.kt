/*
 * Models one earlier fixture between two teams as Gson reads it, with the nested Contenstants
 * object carrying both sides' ids, names, codes and scores. Scores are kept as strings, so they
 * need parsing before any numeric comparison, and any field whose key is missing from the JSON
 * stays null.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class PreviousMatch {
    @SerializedName("competitionCode") val competitionCode: String? = null
    @SerializedName("competitionId") val competitionId: String? = null
    @SerializedName("competitionName") val competitionName: String? = null
    /**
     * Gson binds this through the annotation's contestants key, not the property name, so the
     * property can be renamed without breaking parsing.
     */
    @SerializedName("contestants") val contentstants: Contenstants? = null
    @SerializedName("country") val country: String? = null
    @SerializedName("date") val date: String? = null
    @SerializedName("id") val id: String? = null

    class Contenstants {
        @SerializedName("awayContestantCode") val awayContestantCode: String? = null
        @SerializedName("awayContestantId") val awayContestantId: String? = null
        @SerializedName("awayContestantName") val awayContestantName: String? = null
        @SerializedName("awayContestantShortName") val awayContestantShortName: String? = null
        @SerializedName("awayScore") val awayScore: String? = null
        @SerializedName("homeContestantCode") val homeContestantCode: String? = null
        @SerializedName("homeContestantId") val homeContestantId: String? = null
        @SerializedName("homeContestantName") val homeContestantName: String? = null
        @SerializedName("homeContestantShortName") val homeContestantShortName: String? = null
        @SerializedName("homeScore") val homeScore: String? = null
    }
}
