/*
 * Holds one load result: an optional top video and the videos grouped by category.
 */
package com.cylario.media.video.main

import com.cylario.core.repositories.kentico.VideoByCategoryEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.utils.Optional

class VideoData(
    val topVideo: Optional<VideoEntity>,
    val categories: List<VideoByCategoryEntity>
)
