/*
 * Holds a tournament calendar read by Gson, with start and end dates kept as strings and also
 * exposed as epoch milliseconds.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

class TournamentCalendar {
    @SerializedName("endDate")
    var endDate: String? = null
        private set
    @SerializedName("id")
    var id: String? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("startDate")
    var startDate: String? = null
        private set

    val endDateLong: Long
        get() {
            try {
                // The quoted 'Z' is literal text, so the date resolves to midnight in the JVM
                // default zone; a null or malformed endDate ends at 0.
                return SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH).parse(endDate).time
            } catch (e: Exception) {
            }
            return 0
        }

    val startDateLong: Long
        get() {
            try {
                return SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH).parse(startDate).time
            } catch (e: Exception) {
            }
            return 0
        }
}
