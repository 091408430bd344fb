package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

/**
 * Goal codes of the feed, the same as MatchEvent's goal types.
 */
enum class GoalType {
    @SerializedName(MatchEvent.TYPE_GOAL) GOAL,
    @SerializedName(MatchEvent.TYPE_OWN_GOAL) OWN_GOAL,
    @SerializedName(MatchEvent.TYPE_PENALTY_GOAL) PENALTY_GOAL
}
