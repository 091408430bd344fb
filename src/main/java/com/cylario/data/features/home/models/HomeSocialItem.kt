/*
 * Social post home entry built from nested uid, content, source, fct and author objects, each null
 * when its key is missing.
 */
package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

class HomeSocialItem(
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("content") val content: ContentItem? = null,
    @SerializedName("source") val source: SourceItem? = null,
    @SerializedName("fct") val fct: FctItem? = null,
    @SerializedName("author") val author: AuthorItem? = null
) : HomeItem()
