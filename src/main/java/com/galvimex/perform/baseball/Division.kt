/*
 * Gson model of a baseball division; unlike Conference, it has a string id and names its
 * conference as a string.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class Division {
    @SerializedName("conference")
    var conference: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("ranking")
    var ranking: List<Ranking>? = null

    @SerializedName("title")
    var title: String? = null
}
