/*
 * Gson fills ranking from the JSON "ranking" array; null when absent.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class League {
    @SerializedName("ranking")
    var ranking: List<Ranking>? = null
}
