/*
 * Names a social post's source and its link from source_url.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class SourceItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("source_url") val url: String? = null
)
