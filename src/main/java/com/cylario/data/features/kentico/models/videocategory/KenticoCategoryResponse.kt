/*
 * Gson models for a category list answer, with each item's elements read as
 * KenticoCategoryElement.
 */
package com.cylario.data.features.kentico.models.videocategory

import com.google.gson.annotations.SerializedName

class KenticoCategoryResponse {
    @SerializedName("items")
    val items: List<KenticoCategoryResponseItem>? = null
}

class KenticoCategoryResponseItem {
    @SerializedName("elements")
    val element: KenticoCategoryElement? = null
}
