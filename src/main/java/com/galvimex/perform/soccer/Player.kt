/*
 * Describes a lineup player as Gson fills it, and turns its raw position strings into the Position
 * and PositionSide enums and its stat list into integer lookups. getPosition prefers subPosition
 * and falls back to position only when subPosition is null, while stat values go through
 * getStatIntValue.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.soccer.topperfromer.MatchPlayerStat
import com.galvimex.perform.soccer.topperfromer.getStatIntValue

class Player {
    @SerializedName("formationPlace") var formationPlace: String? = null
    @SerializedName("firstName") var firstName: String? = null
    @SerializedName("lastName") var lastName: String? = null
    @SerializedName("matchName") var matchName: String? = null
    @SerializedName("playerId") var playerId: String? = null
    @SerializedName("position") var position: String? = null
    @SerializedName("positionSide") var positionSide: String? = null
    @SerializedName("shirtNumber") var shirtNumber: Int? = null
    @SerializedName("subPosition") var subPosition: String? = null
    @SerializedName("stat") val stat: List<MatchPlayerStat>? = null

    val positionNameShort: String
        get() {
            val stringBuilder = StringBuilder()
            position?.let {
                // Takes the first letter of each space-separated word, so "Defensive Midfielder"
                // gives "DM", and a null position gives an empty string.
                it.split(" ").forEach { stringBuilder.append(it.substring(0, 1)) }
            }
            return stringBuilder.toString()
        }

    fun getPosition(): Position? {
        try {
            subPosition?.let {
                for (p in Position.values()) {
                    for (textPosition in p.textPositions) {
                        if (textPosition == it) return p
                    }
                }
                // A non-null subPosition with no matching enum text returns null here without
                // trying position.
                return null
            } ?: run {
                for (p in Position.values()) {
                    for (textPosition in p.textPositions) {
                        if (textPosition == position) return p
                    }
                }
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getStatValue(key: String?): Int {
        // Picks the first stat whose type equals key; when stat is null or nothing matches, null
        // is passed on to getStatIntValue.
        return getStatIntValue(stat?.firstOrNull { it.type == key })
    }

    fun getPositionSide(): PositionSide? {
        try {
            for (side in PositionSide.values()) {
                if (side.textPositionSide == positionSide) return side
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
