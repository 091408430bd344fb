/*
 * Converts NewsEntity values into NewsUI for display. It formats the date in the language
 * currently set in settings and picks a thumbnail URL by ThumbnailType.
 */
package com.cylario.media.news.models

import android.content.Context
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.video.common.ThumbnailType
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import java.text.SimpleDateFormat
import java.util.Locale

class NewsUIMapper(
    private val context: Context,
    private val settingsRepository: SettingsRepository
) {

    companion object {
        const val VIDEO_UI_DATE_FORMAT = "dd MMMM yyyy"
    }

    /**
     * In the batch form, every item gets the default HORIZONTAL thumbnail.
     */
    fun mapNews(news: List<NewsEntity>): List<NewsUI> =
        news.map { mapNews(it) }

    /**
     * A null id becomes an empty string, and isLive is always false. Each call builds a new
     * SimpleDateFormat with a Locale from currentLanguage, so month names follow the selected
     * language.
     */
    fun mapNews(news: NewsEntity, thumbnailType: ThumbnailType = ThumbnailType.HORIZONTAL): NewsUI =
        NewsUI(
            id = news.id ?: "",
            title = news.title,
            subtitle = news.subTitle,
            date = SimpleDateFormat(VIDEO_UI_DATE_FORMAT, Locale(settingsRepository.currentLanguage)).format(news.date),
            isLive = false,
            isPremium = news.isPremium,
            thumbnail = when (thumbnailType) {
                // HOME falls back to the vertical thumbnail when homeThumbnail is null or empty.
                // Both branches request the HOME_TOP image type.
                ThumbnailType.HOME -> if (news.homeThumbnail.isNullOrEmpty()) {
                    news.verticalThumbnail.getImageUrl(ImageType.HOME_TOP)
                } else {
                    news.homeThumbnail.getImageUrl(ImageType.HOME_TOP)
                }
                ThumbnailType.HORIZONTAL -> news.horizontalThumbnail.getImageUrl(
                    ImageType.HORISONTAL
                )
                ThumbnailType.VERTICAL -> news.verticalThumbnail.getImageUrl(ImageType.VERTICAL)
                // DOUBLE_NEWS gives the same horizontal image URL as HORIZONTAL.
                ThumbnailType.DOUBLE_NEWS -> news.horizontalThumbnail.getImageUrl(
                    ImageType.HORISONTAL
                )
            },
            entity = news
        )

}
