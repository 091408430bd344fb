/*
 * Gson model for one player statistic, keeping the type name, value and ranking as the raw strings
 * from the JSON.
 */
package com.galvimex.perform.amfoot.players

import com.google.gson.annotations.SerializedName

class AmfootPlayerStat {

    @SerializedName("ranking")
    val ranking: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("value")
    val value: String? = null

    companion object {

        /**
         * These are the known values for the type field; nothing here checks the parsed type
         * against them.
         */
        const val TYPE_TOTAL_PASSING_YARDS = "totalPassingYards"
        const val TYPE_TOTAL_RUSHING_YARDS = "totalRushingYards"
        const val TYPE_YARDS_PER_RECEPTION = "yardsPerReception"

    }

}
