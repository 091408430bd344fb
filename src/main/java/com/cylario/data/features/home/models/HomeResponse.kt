/*
 * Top-level home payload: a match-day flag defaulting to false, matchbox and match description
 * lists, ordered layout sequences and one top article.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class HomeResponse {
    @SerializedName("match_day_enabled")
    val matchDayEnabled: Boolean = false

    @SerializedName("matchbox")
    var matchBox: List<MatchDescriptionItem>? = null

    @SerializedName("sequence")
    var sequence: List<SequenceItem>? = null

    @SerializedName("top_article")
    var topArticle: HomeItem? = null

    @SerializedName("match")
    var match: List<MatchDescriptionItem>? = null
}
