package com.cylario.data.features.kentico.models.gallery

import com.cylario.data.features.kentico.models.MediaElements
import com.google.gson.annotations.SerializedName

/**
 * item for a codename query, items for lists.
 */
class GalleryResponse {
    @SerializedName("item")
    val item: MediaElements? = null
    @SerializedName("items")
    val items: List<MediaElements>? = null
}
