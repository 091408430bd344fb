/*
 * Gson-mapped record of one American football drive, with yards, plays and scores all kept as
 * strings and its messages nested as AmFootMessage records.
 */
package com.galvimex.perform.amfoot

import com.google.gson.annotations.SerializedName

data class AmFootDrive(
    @SerializedName("number") val number: String?,
    @SerializedName("yards") val yards: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("plays") val plays: String?,
    @SerializedName("contestantId") val contestantId: String?,
    @SerializedName("contestantCode") val contestantCode: String?,
    @SerializedName("homeScore") val homeScore: String?,
    @SerializedName("awayScore") val awayScore: String?,
    @SerializedName("driveOutcome") val driveOutcome: String?,
    @SerializedName("scoringDrive") val scoringDrive: String?,
    @SerializedName("message") val message: List<AmFootMessage>?
)
