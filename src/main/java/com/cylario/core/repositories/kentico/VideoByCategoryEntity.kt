/*
 * A video category paired with the videos listed under it.
 */
package com.cylario.core.repositories.kentico

data class VideoByCategoryEntity(
    val category: KenticoCategoryEntity,
    val videos: List<VideoEntity>
)
