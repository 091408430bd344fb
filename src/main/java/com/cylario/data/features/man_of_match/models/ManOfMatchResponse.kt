/*
 * Gson target for one man-of-the-match poll; every field defaults to null, so absent JSON keys
 * stay null for the mapper to replace.
 */
package com.cylario.data.features.man_of_match.models

import com.google.gson.annotations.SerializedName

class ManOfMatchResponse {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("match")
    val match: String? = null

    @SerializedName("players")
    val players: List<PlayerModel>? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("total_votes")
    val totalVotes: Int? = null
}
