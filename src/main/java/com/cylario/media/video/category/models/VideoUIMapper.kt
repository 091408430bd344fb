/*
 * Converts repository video and category entities into UI models and list cells. mapVideos maps
 * each entity through mapVideo, and mapToCells wraps the results in clickable cells.
 * mapVideoByCategoryList pairs each mapped category with its mapped videos. Date formatting and
 * category names both follow the language read from settingsRepository on every call.
 */
package com.cylario.media.video.category.models

import android.content.Context
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.VideoByCategoryEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.video.category.cells.VideoCell
import com.cylario.media.video.common.ThumbnailType
import com.cylario.media.video.common.VideoUI
import com.cylario.media.video.main.models.VideoByCategory
import com.cylario.media.video.main.models.VideoCategoryUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import java.text.SimpleDateFormat
import java.util.Locale

class VideoUIMapper(private val context: Context, private val settingsRepository: SettingsRepository) {

    fun mapVideos(videos: List<VideoEntity>): List<VideoUI> = videos.map { mapVideo(it) }

    /**
     * Every cell gets the same listener, so one handler receives clicks from the whole list.
     */
    fun mapToCells(videos: List<VideoUI>, clickListener: (ClickItem<VideoUI>) -> Unit): List<Cell<*>> =
        videos.map {
            VideoCell(it, clickListener)
        }

    /**
     * A null dailyMotionId becomes an empty id. A new formatter is built on each call with the
     * current language's locale, so a language change affects the next mapping.
     */
    fun mapVideo(video: VideoEntity, thumbnailType: ThumbnailType = ThumbnailType.HORIZONTAL) = VideoUI(
        id = video.dailyMotionId ?: "",
        title = video.title,
        subtitle = video.subTitle,
        date = SimpleDateFormat(
            VIDEO_UI_DATE_FORMAT,
            Locale(settingsRepository.currentLanguage)
        ).format(video.date),
        thumbnail = when(thumbnailType) {
            // An empty or null home thumbnail falls back to the vertical one; both are sized as
            // HOME_TOP.
            ThumbnailType.HOME -> when(video.homeThumbnail.isNullOrEmpty()) {
                false -> getImageUrl(video.homeThumbnail, ImageType.HOME_TOP)
                else -> getImageUrl(video.verticalThumbnail, ImageType.HOME_TOP)
            }
            // Any other type, including the default HORIZONTAL, uses the horizontal thumbnail in
            // the branch below.
            ThumbnailType.VERTICAL -> getImageUrl(video.verticalThumbnail, ImageType.VERTICAL)
            else -> getImageUrl(video.horizontalThumbnail, ImageType.HORISONTAL)
        },
        isLive = video.isLive,
        isPremium = video.isPremium,
        entity = video
    )

    fun mapVideoByCategoryList(entity: List<VideoByCategoryEntity>) = entity.map { mapVideoByCategory(it) }

    private fun mapVideoByCategory(entity: VideoByCategoryEntity) =
        VideoByCategory(mapCategory(entity.category), mapVideos(entity.videos))

    /**
     * A null localizedString yields an empty name, and a null api becomes an empty string.
     */
    private fun mapCategory(category: KenticoCategoryEntity) = VideoCategoryUI(
        name = category.localizedString?.getValue(settingsRepository.currentLanguage).orEmpty(),
        api = category.api.orEmpty(),
        entity = category
    )

    companion object {
        // The pattern produces a two-digit day, the full month name in the chosen locale, and a
        // four-digit year.
        const val VIDEO_UI_DATE_FORMAT = "dd MMMM yyyy"
    }
}
