/*
 * Gson model for a player-ranking reply: the outer object holds one ranking that pairs a type
 * string with its list of players, and each field stays null when its key is absent.
 */
package com.galvimex.perform.amfoot.players

import com.google.gson.annotations.SerializedName

class AmfootPlayerRankingResponse {

    @SerializedName("playerRanking")
    val playerRanking: AmfootPlayerRanking? = null

    class AmfootPlayerRanking {

        @SerializedName("player")
        val player: List<AmfootPlayer>? = null

        @SerializedName("type")
        val type: String? = null

    }

    companion object {

        /**
         * These are the known values for AmfootPlayerRanking.type.
         */
        const val TYPE_RUSHING = "rushing"
        const val TYPE_PASSING = "passing"
        const val TYPE_RECEIVING = "receiving"

    }

}
