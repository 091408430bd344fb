/*
 * Holds home and away scores for one phase; both default to 0, and ordinal is optional.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class MatchScore {
    @SerializedName("away")
    val away: Int = 0
    @SerializedName("home")
    val home: Int = 0
    @SerializedName("ordinal")
    val ordinal: Int? = null
}
