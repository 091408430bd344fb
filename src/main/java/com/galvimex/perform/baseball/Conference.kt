/*
 * Gson model of a baseball conference, holding its numeric id, its title and its ranking rows.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName

class Conference {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("ranking")
    var ranking: List<Ranking>? = null
}
