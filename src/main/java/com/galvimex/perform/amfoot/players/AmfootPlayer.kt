/*
 * Gson maps the JSON "stat" array here; null when absent.
 */
package com.galvimex.perform.amfoot.players

import com.google.gson.annotations.SerializedName

class AmfootPlayer {

    @SerializedName("stat")
    val stat: List<AmfootPlayerStat>? = null

}
