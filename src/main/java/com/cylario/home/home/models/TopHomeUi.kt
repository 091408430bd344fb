/*
 * Wraps media info as a home item, exposing its title, date and thumbnail.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.home.HomeItemEntity
import com.cylario.media.video.common.MediaInfoUi

data class TopHomeUi(
    val mediaInfoUi: MediaInfoUi,
    val homeItemEntity: HomeItemEntity?
) : HomeUI(homeItemEntity, null) {
    /**
     * These are copied once, and data-class equality ignores them.
     */
    val title = mediaInfoUi.title
    val date = mediaInfoUi.date
    val thumbnail = mediaInfoUi.thumbnail
}
