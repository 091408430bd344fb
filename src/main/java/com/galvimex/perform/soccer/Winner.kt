/*
 * Gson maps "home", "away" and "draw" to these three result constants.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

enum class Winner {
    @SerializedName("home") HOME,
    @SerializedName("away") AWAY,
    @SerializedName("draw") DRAW
}
