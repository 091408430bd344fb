package com.cylario.data.features.kentico.models

import com.google.gson.annotations.SerializedName

/**
 * An asset element: its images with their descriptions.
 */
class PhotosModel {
    @SerializedName("value")
    val value: List<PhotoModel>? = null

    class PhotoModel {
        @SerializedName("url")
        val url: String? = null
        @SerializedName("description")
        val description: String? = null
    }
}
