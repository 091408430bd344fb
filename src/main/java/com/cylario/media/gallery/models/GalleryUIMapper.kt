/*
 * Builds the GalleryUI that a gallery row shows from a content-repository media entity. It copies
 * the text and flags, keeps the entity itself, turns the date into text in the app's current
 * language, and picks a thumbnail URL.
 */
package com.cylario.media.gallery.models

import android.content.Context
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import java.text.SimpleDateFormat
import java.util.Locale

class GalleryUIMapper(
    private val context: Context,
    private val settingsRepository: SettingsRepository
) {

    fun mapGallery(gallery: MediaEntity): GalleryUI = GalleryUI(
        id = gallery.id ?: "",
        title = gallery.title,
        date = SimpleDateFormat(GALLERY_UI_DATE_FORMAT, Locale(settingsRepository.currentLanguage)).format(gallery.date),
        thumbnail = gallery.verticalThumbnail.getImageUrl(ImageType.HORISONTAL),
        subtitle = gallery.subTitle,
        isLive = gallery.isLive,
        isPremium = gallery.isPremium,
        entity = gallery
    )

    companion object {
        const val GALLERY_UI_DATE_FORMAT = "dd MMMM yyyy"
    }
}
