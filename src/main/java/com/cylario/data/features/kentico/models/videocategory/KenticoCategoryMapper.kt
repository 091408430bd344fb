/*
 * Turns a Kentico category response into one KenticoCategoryEntity per item, in response order.
 * Each item keeps its Italian and English names and takes its api value from the linked list that
 * matches the requested type.
 */
package com.cylario.data.features.kentico.models.videocategory

import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoCategoryType
import com.cylario.core.repositories.settings.SettingsRepository

class KenticoCategoryMapper(val settingsRepository: SettingsRepository) {

    /**
     * A null items list gives an empty list rather than null.
     */
    fun mapCategories(response: KenticoCategoryResponse, type: KenticoCategoryType) =
        response.items?.map { mapCategoryItem(it, type) } ?: emptyList()

    private fun mapCategoryItem(item: KenticoCategoryResponseItem, type: KenticoCategoryType): KenticoCategoryEntity {
        val value = item.element?.let {
            val model = when (type) {
                KenticoCategoryType.NEWS -> it.news
                KenticoCategoryType.VIDEO -> it.videos
                KenticoCategoryType.GALLERY -> it.gallery
            }
            // Only the first linked value is used. Its codename becomes api, so an empty or
            // missing list gives a null api.
            model?.value?.firstOrNull()
        }

        // Missing names become empty strings, with Italian passed first and English second.
        return KenticoCategoryEntity(
            localizedString = LocalizedString(
                item.element?.nameIt?.value ?: "",
                item.element?.nameEn?.value ?: ""
            ),
            api = value?.codename
        )
    }
}
