/*
 * Holds a sequence's entities array as a nullable list of home items.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class HomeContent(
    @SerializedName("entities") val homeItems: List<HomeItem>? = null
)
