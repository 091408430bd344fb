/*
 * Represents one match commentary event read by Gson, keeping period, minute, second and timestamp
 * as strings and exposing them as numbers through getters that fall back to 0. Instances order
 * latest first by period, then minute, then second through a comparator shared in the companion
 * object, so sorting a list puts the newest event at the front.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class Message(
        @SerializedName("id") var id: String,
        @SerializedName("comment") var comment: String? = null,
        @SerializedName("lastModified") var lastModified: String? = null,
        @SerializedName("minute") var minute: String? = null,
        @SerializedName("period") var period: String? = null,
        @SerializedName("second") var second: String? = null,
        @SerializedName("time") var time: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("playerRef1") var playerRef1: String? = null,
        @SerializedName("playerRef2") var playerRef2: String? = null)
    : Comparable<Message> {

    var teamId: String? = null

    var player1: Player? = null
    var player2: Player? = null

    /**
     * Milliseconds since epoch, or 0 when lastModified is null or fails to parse. The quoted 'Z'
     * is matched as a literal letter, so the time is read in the format's time zone, which is set
     * to UTC.
     */
    fun getLastModified(): Long {
        var millis: Long = 0
        if (lastModified == null) return millis
        try {
            millis = dateFormat.parse(lastModified).time
        } catch (e: ParseException) {
            // A malformed timestamp is logged and the method still returns 0, so callers cannot
            // tell it apart from a null one.
            e.printStackTrace()
        }

        return millis
    }

    fun getPeriod(): Int {
        // A missing or non-numeric value such as null or "1H" becomes 0, which sorts as the
        // earliest period.
        return period?.toIntOrNull() ?: 0
    }

    fun getMinute(): Int {
        return minute?.toIntOrNull() ?: 0
    }

    fun getSecond(): Int {
        return second?.toIntOrNull() ?: 0
    }


    /**
     * Delegates to the descending comparator below, so messages with equal period, minute and
     * second compare as 0.
     */
    override fun compareTo(other: Message): Int {
        return comparator.compare(this, other)
    }

    companion object {

        const val TYPE_GOAL = "goal"
        const val TYPE_OFFSIDE = "offside"
        const val TYPE_SUBSTITUTION = "substitution"
        const val TYPE_CORNER = "corner"
        const val TYPE_RED_CARD = "red card"
        const val TYPE_YELLOW_CARD = "yellow card"
        const val TYPE_SECOND_YELLOW_CARD = "secondyellow card"

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        private val comparator: Comparator<Message> by lazy { Comparator { lhs, rhs ->
            // Latest period, minute and second first
            if (rhs.getPeriod() != lhs.getPeriod()) {
                // Subtracting lhs from rhs reverses the natural order: lhs period 1 and rhs period
                // 2 give 1, placing rhs first.
                return@Comparator rhs.getPeriod() - lhs.getPeriod()
            } else if (rhs.getMinute() != lhs.getMinute()) {
                return@Comparator rhs.getMinute() - lhs.getMinute()
            } else {
                // Reached only when period and minute match; rhs second 30 against lhs second 10
                // gives 20, putting the 30-second message first.
                return@Comparator rhs.getSecond() - lhs.getSecond()
            }
        }
        }
    }
}
