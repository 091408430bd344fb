/*
 * Gson model of a social post's content: body text, picture, title and like, all nullable strings.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class ContentItem(
    @SerializedName("content_body") val contentBody: String? = null,
    @SerializedName("content_picture") val contentPicture: String? = null,
    @SerializedName("content_title") val contentTitle: String? = null,
    @SerializedName("like") val like: String? = null
)
