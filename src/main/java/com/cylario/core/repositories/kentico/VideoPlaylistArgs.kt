/*
 * Serializable bundle of an optional video list, a position (default 0), an optional deep link and
 * a source defaulting to VIDEOS.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.analytics.VideoSource
import com.cylario.core.repositories.deepLinks.DeepLinkEntity

import java.io.Serializable

class VideoPlaylistArgs(
    val videos: List<VideoEntity>? = null,
    val position: Int = 0,
    val deepLinkEntity: DeepLinkEntity? = null,
    val source: VideoSource = VideoSource.VIDEOS
) : Serializable
