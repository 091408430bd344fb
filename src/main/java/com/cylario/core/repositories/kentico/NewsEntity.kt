/*
 * A news article of the content service, serializable and usable as a home feed item; hasGallery
 * and hasVideo tell whether its header carries a gallery or video codename.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.home.HomeItemEntity
import java.io.Serializable

/**
 * modularItems holds the body's linked items and, tagged with their codenames, the header gallery
 * (photoGallery) and video (video).
 */
data class NewsEntity(
    val id: String?,
    val content: String?,
    val shareUrl: String?,
    val title: String?,
    val subTitle: String?,
    val category: String?,
    val categoryId: String?,
    val verticalThumbnail: String?,
    val horizontalThumbnail: String?,
    val urlToShare: String?,
    val date: Long,
    val url: String?,
    val modularItems: List<MediaEntity>?,
    val links: Map<String, LinkEntity>?,
    val video: String?,
    val photoGallery: String?,
    val codename: String,
    val language: String?,
    val isPremium: Boolean,
    val type: String,
    val homeThumbnail: String? = null,
    val tag: String? = null,
    val layoutType: String? = null
) : Serializable, HomeItemEntity {

    /**
     * False for both null and an empty string, so a blank codename counts as no gallery.
     */
    fun hasGallery(): Boolean = !photoGallery.isNullOrEmpty()

    /**
     * Same rule as hasGallery, applied to video.
     */
    fun hasVideo(): Boolean = !video.isNullOrEmpty()
}
