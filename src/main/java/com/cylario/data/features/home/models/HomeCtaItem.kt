/*
 * Call-to-action home item adding an image list, link URL and publication date string.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class HomeCtaItem(
    @SerializedName("image") val image: List<String>?,
    @SerializedName("url") val url: String?,
    @SerializedName("publication_date") val publicationDate: String?
) : HomeItem()
