/*
 * Gson model of an item's author: display name, picture URL from picture_url, and id.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class AuthorItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("picture_url") val picture: String? = null,
    @SerializedName("id") val id: String? = null
)
