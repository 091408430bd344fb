/*
 * Holds one team statistic as raw strings, with getters that map the type text to a TeamStatType
 * and the value to a Float.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class TeamStat {
    @SerializedName("type")
    var typeText: String? = null
    @SerializedName("value")
    var value: String? = null
    @SerializedName("fh")
    var fh: String? = null
    @SerializedName("sh")
    var sh: String? = null

    /**
     * Null when no enum constant's textType equals typeText.
     */
    val type: TeamStatType?
        get() = try {
            TeamStatType.values().find { it.textType == this.typeText }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    val valueAsFloat: Float?
        get() = value?.toFloatOrNull()
}
