/*
 * Gson model of one American-football division, with conference, id and title strings and its
 * ranking rows in JSON order, each null when its key is missing.
 */
package com.galvimex.perform.amfoot.standing

import com.google.gson.annotations.SerializedName

class AmfootDivision {

    @SerializedName("conference")
    val conference: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("ranking")
    val ranking: List<AmfootRankingItem>? = null

    @SerializedName("title")
    val title: String? = null
}
