/*
 * A media item of the content service that also serves as a home feed item; MediaType names the
 * values its type field takes.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.home.HomeItemEntity
import java.io.Serializable

/**
 * A gallery, video or embedded item; type is the Kentico item type (see MediaType).
 */
data class MediaEntity(
    val id: String?,
    val dailyMotionId: String?,
    val title: String?,
    val subTitle: String?,
    val verticalThumbnail: String?,
    val homeThumbnail: String?,
    val date: Long,
    val content: String?,
    val category: String?,
    val url: String?,
    val tag: String?,
    val photos: List<PhotoEntity>?,
    val type: String?,
    val html: String?,
    val isPremium: Boolean,
    val isLive: Boolean,
    val codeName: String?,
    val language: String?,
    val layoutType: String? = null
) : Serializable, HomeItemEntity {

    /**
     * type with null turned into an empty string, for callers that need a non-null value.
     */
    val type_2: String
        get() = type.orEmpty()

    /**
     * The item type strings that type is compared against.
     */
    object MediaType {
        const val HTML = "html"
        const val NEWS = "news"
        const val GALLERY = "photo_gallery"
        const val VIDEO = "video"
    }
}
