/*
 * Gson target for one player's vote entry. The percentage arrives as text, which the mapper rounds
 * to one decimal, and providerId is searched for configured player ids so their images can be
 * attached.
 */
package com.cylario.data.features.man_of_match.models

import com.google.gson.annotations.SerializedName

class PlayerModel {

    @SerializedName("firstname")
    val firstname: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("known_name")
    val knownname: String? = null

    @SerializedName("lastname")
    val lastname: String? = null

    @SerializedName("motm_id")
    val motmId: String? = null

    @SerializedName("number")
    val number: String? = null

    @SerializedName("percentage")
    val percentage: String? = null

    @SerializedName("player_provider_id")
    val providerId: String? = null

    @SerializedName("votes")
    val votes: Int? = null
}
