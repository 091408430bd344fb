/*
 * Holds a standings response read by Gson: a competition and stages, each stage holding divisions
 * and each division a ranked list of Standing rows. Both lookups read only the first stage and
 * match divisions on type, where a null type matches only divisions whose type is also null.
 */
package com.galvimex.perform.soccer.standing

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.soccer.Competition

class StandingResponse {
    @SerializedName("competition")
    var competition: Competition? = null
        private set
    @SerializedName("stage")
    var stage: List<Stage>? = null
        private set

    fun getStandings(type: String?): List<Standing>? {
        // Returns null when there is no stage or the first stage has no division list.
        val division = stage?.firstOrNull()?.division ?: return null
        // Takes the first matching division's ranking; null if none matches.
        return division.find { it.type == type }?.ranking
    }

    fun getDivisions(type: String?): List<Division>? {
        // Keeps every division of the given type, so it is empty, not null, when a division list
        // exists but none match.
        return stage?.firstOrNull()?.division?.filter { it.type == type }
    }

    class Stage {
        @SerializedName("horizontal")
        val horizontal: Int = "0".toInt()
        @SerializedName("vertical")
        val vertical: Int = "0".toInt()
        @SerializedName("division")
        var division: List<Division>? = null
            private set
        @SerializedName("endDate")
        var endDate: String? = null
            private set
        @SerializedName("formatId")
        var formatId: String? = null
            private set
        @SerializedName("id")
        var id: String? = null
            private set
        @SerializedName("name")
        var name: String? = null
            private set
        @SerializedName("startDate")
        var startDate: String? = null
            private set
    }

    class Division {
        @SerializedName("groupId")
        var groupId: String? = null
            private set
        @SerializedName("groupName")
        var groupName: String? = null
            private set
        @SerializedName("ranking")
        var ranking: List<Standing>? = null
            private set
        @SerializedName("type")
        var type: String? = null
            private set

        /**
         * Equal on type and groupName; hashCode mixes the same two, so both null gives 0.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Division) {
                return type == other.type && groupName == other.groupName
            }
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return 31 * (type?.hashCode() ?: 0) + (groupName?.hashCode() ?: 0)
        }
    }
}
