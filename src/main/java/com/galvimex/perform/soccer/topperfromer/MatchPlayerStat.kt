package com.galvimex.perform.soccer.topperfromer

import com.google.gson.annotations.SerializedName

class MatchPlayerStat {
    @SerializedName("type")
    val type: String? = null
    @SerializedName("value")
    val value: String? = null
}

/**
 * 0 for a missing stat or a value that is not a whole number.
 */
fun getStatIntValue(stat: MatchPlayerStat?): Int = stat?.value?.toIntOrNull() ?: 0
