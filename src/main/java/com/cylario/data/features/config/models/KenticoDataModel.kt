package com.cylario.data.features.config.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A content list answer whose items' elements are read later, each as the model it holds
 * (ticketing, match descriptions, players, competitions): the items and the linked items by
 * codename.
 */
class KenticoDataModel(
    @SerializedName("items") val items: List<KenticoDataItem>?,
    @SerializedName("modular_content") val modularContent: Map<String, KenticoDataItem>?
) {

    class KenticoDataItem(
        @SerializedName("elements") val elements: JsonElement?
    )

    companion object {
        const val TAG = "KenticoDataModel"
    }
}
