package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.KenticoSystem
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A content "game" item of the home answer, with the items it links (player to watch,
 * competition) by codename, kept raw.
 */
class MatchDescriptionItem {
    @SerializedName("system")
    val system: KenticoSystem? = null
    @SerializedName("elements")
    val elements: MatchDescriptionElements? = null
    @SerializedName("modular_content")
    val modularContent: Map<String, JsonObject>? = null
}
