/*
 * Holds one soccer match read by Gson, supplying AbstractMatch's live data, match info and
 * timeline plus form and head-to-head data; private setters leave filling to deserialization.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.AbstractMatch

class SoccerMatch : AbstractMatch() {

    @SerializedName("liveData")
    override var liveData: LiveData? = null
        private set

    @SerializedName("matchInfo")
    override var matchInfo: MatchInfo? = null
        private set

    @SerializedName("message")
    override var timeline: List<Message>? = null
        private set

    @SerializedName("formAnyComp")
    private var formAnyComps: List<Form>? = null

    @SerializedName("previousMeetings")
    var previousMeetings: PreviousMatchData? = null
        private set

    @SerializedName("previousMeetingsAnyComp")
    var previousMeetingsAnyComp: PreviousMatchData? = null
        private set

    /**
     * Picks the first form entry whose contestantId equals the home team id; with no matchInfo or
     * home team the id is null, so only an entry lacking contestantId matches.
     */
    val homeFormAnyComp: Form?
        get() = formAnyComps.orEmpty().firstOrNull { it.contestantId == matchInfo?.homeTeam?.id }

    val awayFormAnyComp: Form?
        get() = formAnyComps.orEmpty().firstOrNull { it.contestantId == matchInfo?.awayTeam?.id }

    override fun toString() = matchInfo?.description ?: "-"

    /**
     * Two matches are equal when they share a class and have equal matchInfo, which keeps hashCode
     * below consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        other as SoccerMatch
        if (matchInfo != other.matchInfo)
            return false
        return true
    }

    override fun hashCode() = matchInfo?.hashCode() ?: 0
}
