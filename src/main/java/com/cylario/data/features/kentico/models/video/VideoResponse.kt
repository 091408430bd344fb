package com.cylario.data.features.kentico.models.video

import com.google.gson.annotations.SerializedName

/**
 * item is set for single-item queries and items for lists. modularContent holds the linked entries
 * that the first item references.
 */
class VideoResponse {

    @SerializedName("item")
    val item: VideoElement? = null

    @SerializedName("items")
    val items: List<VideoElement>? = null

    @SerializedName("modular_content")
    val modularContent: Map<String, VideoElement>? = null

    // Resolves the top video referenced by the first item from the modular content
    fun getTopVideo(): VideoElement? {
        // Only the first reference of the first item is used.
        return modularContent?.get(items?.firstOrNull()?.elements?.topArticleVideo?.value?.firstOrNull().orEmpty())
    }

    // Resolves the top podcast referenced by the first item from the modular content
    fun getTopPodcast(): VideoElement? {
        return modularContent?.get(
            items?.firstOrNull()?.elements?.topArticlePodcast?.value?.firstOrNull().orEmpty()
        )
    }
}
