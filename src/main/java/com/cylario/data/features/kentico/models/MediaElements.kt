package com.cylario.data.features.kentico.models

import com.google.gson.annotations.SerializedName

/**
 * A news, gallery, video or other media item.
 */
class MediaElements {
    @SerializedName("system")
    val system: KenticoSystem? = null
    @SerializedName("elements")
    val elements: Elements? = null
}
