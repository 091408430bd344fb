/*
 * Gson maps the JSON strings "home" and "away" to these constants.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

enum class TeamPositionType {
    @SerializedName("home") HOME,
    @SerializedName("away") AWAY
}
