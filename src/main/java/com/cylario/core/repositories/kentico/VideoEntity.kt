/*
 * Holds one video's metadata as a serializable value usable as a HomeItemEntity.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.home.HomeItemEntity

import java.io.Serializable

/**
 * Only date, isLive, isPremium and type are non-null; layoutType defaults to null.
 */
data class VideoEntity(
    val id: String?,
    val dailyMotionId: String?,
    val title: String?,
    val subTitle: String?,
    val verticalThumbnail: String?,
    val horizontalThumbnail: String?,
    val homeThumbnail: String?,
    val date: Long,
    val shareUrl: String?,
    val category: String?,
    val categoryName: String?,
    val language: String?,
    val isLive: Boolean,
    val isPremium: Boolean,
    val type: String,
    val layoutType: String? = null
) : Serializable, HomeItemEntity
