/*
 * Maps a VideoResponse into VideoEntity objects. The list, top video, top podcast and single-item
 * entry points all pass through mapVideoItem, so each field is derived the same way whichever
 * entry point is used.
 */
package com.cylario.data.features.kentico.models.video

import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.data.features.kentico.models.common.toDate
import org.threeten.bp.ZoneOffset

class KenticoVideoMapper {

    /**
     * Items lacking elements are dropped, and a null items list gives an empty list.
     */
    fun mapVideoResponse(videoResponse: VideoResponse): List<VideoEntity> {
        return videoResponse.items?.let { items ->
            items.mapNotNull { mapVideoItem(it) }
        } ?: emptyList()
    }

    /**
     * Returns null when the element or its elements are missing, which the list mapping skips and
     * the single-item methods return as is.
     */
    private fun mapVideoItem(video: VideoElement?): VideoEntity? = video?.elements?.let {
        // The publication date is read as UTC seconds and then scaled to milliseconds. For
        // example, a date ten seconds past the epoch gives 10 * 1000 = 10000. A missing date gives
        // 0, a missing system type gives "", and isLive and isPremium default to false.
        VideoEntity(
            id = video.system?.id,
            dailyMotionId = it.dailymotionId?.value,
            title = it.title?.value,
            subTitle = it.subtitle?.value,
            verticalThumbnail = it.mainImageVertical?.value?.firstOrNull()?.url,
            horizontalThumbnail = it.mainImageHorizontal?.value?.firstOrNull()?.url,
            null,
            // Publication date in epoch milliseconds, 0 when missing
            date = (it.publicationDate.toDate()?.toEpochSecond(ZoneOffset.UTC) ?: 0) * 1000,
            shareUrl = it.shareUrl?.value,
            category = it.videos?.value?.firstOrNull()?.codename,
            categoryName = it.videos?.value?.firstOrNull()?.name,
            language = video.system?.language,
            isLive = it.live?.value?.firstOrNull()?.codename?.toBoolean() ?: false,
            isPremium = it.premium?.value?.firstOrNull()?.let { true } ?: false,
            type = video.system?.type ?: ""
        )
    }

    /**
     * Returns null when the first item names no top video or when modular content has no entry
     * under that key.
     */
    fun mapTopVideoResponse(videoResponse: VideoResponse): VideoEntity? {
        return mapVideoItem(videoResponse.getTopVideo())
    }

    fun mapTopPodcastResponse(videoResponse: VideoResponse): VideoEntity? {
        return mapVideoItem(videoResponse.getTopPodcast())
    }

    /**
     * Reads the single item field, not items, for responses holding one item.
     */
    fun mapSingleVideoResponse(videoResponse: VideoResponse): VideoEntity? {
        return videoResponse.item?.let { mapVideoItem(it) }
    }
}
