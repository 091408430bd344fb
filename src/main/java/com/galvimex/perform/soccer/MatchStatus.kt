package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

/**
 * matchDetails.matchStatus; a status text not listed here reads as null.
 */
enum class MatchStatus {
    @SerializedName(MatchDetails.STATUS_FIXTURE) FIXTURE,
    @SerializedName(MatchDetails.STATUS_LIVE) LIVE,
    @SerializedName(MatchDetails.STATUS_PLAYED) PLAYED,
    @SerializedName(MatchDetails.STATUS_POSTPONED) POSTPONED
}
