package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

/**
 * Card codes of the feed, the same as MatchEvent's card types.
 */
enum class CardType {
    @SerializedName(MatchEvent.TYPE_YELLOW_CARD) YELLOW_CARD,
    @SerializedName(MatchEvent.TYPE_SECOND_YELLOW_CARD) SECOND_YELLOW_CARD,
    @SerializedName(MatchEvent.TYPE_RED_CARD) RED_CARD
}
