/*
 * Video item shown in media lists: it fills the MediaInfoUi fields and also carries the
 * VideoEntity alongside them.
 */
package com.cylario.media.video.common

import com.cylario.core.repositories.kentico.VideoEntity

data class VideoUI(
    override val id: String,
    override val title: String?,
    override val subtitle: String?,
    override val date: String?,
    override val thumbnail: String?,
    override val isLive: Boolean,
    override val isPremium: Boolean,
    val entity: VideoEntity
) : MediaInfoUi
