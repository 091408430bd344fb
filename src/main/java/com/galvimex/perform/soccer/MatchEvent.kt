/*
 * Represents a single timeline event, whose string type code decides what it is. isGoalEvent and
 * isCardEvent sort codes into goals and cards. getName relies on them to pick scorerName for goals
 * and playerName for cards.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class MatchEvent {

    @SerializedName("contestantId")
    val contestantId: String? = null

    @SerializedName("playerName")
    private val playerName: String? = null

    @SerializedName("scorerName")
    private val scorerName: String? = null

    @SerializedName("timeMin")
    val timeMin: Int = 0

    @SerializedName("type")
    val type: String? = null

    /**
     * For example, type "PG" returns scorerName and "Y2C" returns playerName. A substitution code
     * or a null type returns null, even when a name was sent.
     */
    fun getName(): String? {
        return when {
            isGoalEvent() -> scorerName
            isCardEvent() -> playerName
            else -> null
        }
    }

    /**
     * The match is exact and case-sensitive, so "g" or "og" counts as neither a goal nor a card.
     */
    fun isGoalEvent() = when (type) {
        TYPE_GOAL, TYPE_OWN_GOAL, TYPE_PENALTY_GOAL -> true
        else -> false
    }

    fun isCardEvent() = when (type) {
        TYPE_YELLOW_CARD, TYPE_RED_CARD, TYPE_SECOND_YELLOW_CARD -> true
        else -> false
    }

    companion object {

        const val TYPE_GOAL = "G"
        const val TYPE_OWN_GOAL = "OG"
        const val TYPE_PENALTY_GOAL = "PG"

        const val TYPE_YELLOW_CARD = "YC"
        const val TYPE_RED_CARD = "RC"
        const val TYPE_SECOND_YELLOW_CARD = "Y2C"
    }
}
