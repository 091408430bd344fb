/*
 * Maps Kentico gallery and news responses into core MediaEntity and NewsEntity objects.
 * mapMediaElementToMediaEntity does the single-item work that the other methods reuse. The news
 * mapper resolves codenames from an item's content, photo gallery and video against the response's
 * modular content map, so linked items become MediaEntity children. Dates become epoch
 * milliseconds in UTC.
 */
package com.cylario.data.features.kentico.models

import com.cylario.core.repositories.kentico.LinkEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.data.features.kentico.models.common.toDate
import com.cylario.data.features.kentico.models.gallery.GalleryResponse
import org.threeten.bp.ZoneOffset

class KenticoMediaMapper {

    fun mapGalleryResponse(galleryResponse: GalleryResponse): List<MediaEntity> {
        // Items that fail to map are dropped, and a missing items list yields an empty list.
        return galleryResponse.items?.mapNotNull { item -> mapMediaElementToMediaEntity(item) } ?: listOf()
    }

    fun mapSingleGalleryResponse(galleryResponse: GalleryResponse): MediaEntity? =
        galleryResponse.item?.let { item: MediaElements -> mapMediaElementToMediaEntity(item) }

    /**
     * Returns null for a null input, for an item with no elements, or when any exception is thrown
     * while building the entity. The optional tag records which codename pointed to this item.
     */
    fun mapMediaElementToMediaEntity(mediaElements: MediaElements?, tag: String? = null): MediaEntity? {
        return try {
            mediaElements?.let { media ->
                val type = media.system?.type
                val id = media.system?.id
                val codeName = media.system?.codename
                // This return exits the whole function, not just the let block.
                val elements = media.elements ?: return null

                MediaEntity(
                    id,
                    elements.dailymotionId?.value,
                    elements.title?.value,
                    elements.subtitle?.value,
                    elements.mainImageVertical?.value?.firstOrNull()?.url,
                    elements.mainImageHome?.value?.firstOrNull()?.url,
                    (elements.publicationDate.toDate()?.toEpochSecond(ZoneOffset.UTC) ?: 0L) * 1000,
                    elements.content?.value,
                    elements.getCategory(),
                    elements.url?.value,
                    tag,
                    elements.getPhotosForGallery(),
                    type,
                    elements.html?.value ?: "",
                    elements.premium?.value?.firstOrNull()?.let { true } ?: false,
                    elements.live?.value?.firstOrNull()?.let { true } ?: false,
                    codeName,
                    media.system?.language,
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null only when the news item has no elements.
     */
    fun mapMediaElementToNewsEntity(news: MediaElements, modularContent: Map<String, MediaElements>?): NewsEntity? {
        val elements = news.elements ?: return null
        val modularContentList: MutableList<MediaEntity> = mutableListOf()
        // Modular children are added in order: content references first, then the photo gallery,
        // then the video. A codename with no entry in the map is skipped.
        if (!elements.content?.modularContent.isNullOrEmpty()) {
            elements.content?.modularContent?.forEach { tag ->
                mapMediaElementToMediaEntity(modularContent?.get(tag), tag = tag)?.let {
                    modularContentList.add(it)
                }
            }
        }
        if (elements.getPhotoGallery().isNullOrEmpty().not()) {
            mapMediaElementToMediaEntity(modularContent?.get(elements.getPhotoGallery()), elements.getPhotoGallery() ?: "")?.let {
                modularContentList.add(it)
            }
        }
        if (elements.getVideo().isNullOrEmpty().not()) {
            mapMediaElementToMediaEntity(modularContent?.get(elements.getVideo()), elements.getVideo() ?: "")?.let {
                modularContentList.add(it)
            }
        }

        val linkMap = mutableMapOf<String, LinkEntity>()
        // Only the first link is kept. The non-empty check guarantees a first key exists for the
        // non-null assertion.
        if (elements.content?.links.isNullOrEmpty().not()) {
            val key = elements.content?.links?.keys?.firstOrNull()
            val value = elements.content?.links?.get(key)
            linkMap[key!!] = LinkEntity(value?.type, value?.codename)
        }

        // shareUrl and urlToShare are always null here. Category name and id both come from the
        // first category entry.
        return NewsEntity(
            id = news.system?.id,
            content = elements.content?.value,
            shareUrl = null,
            title = elements.title?.value,
            subTitle = elements.subtitle?.value,
            category = elements.category?.value?.firstOrNull()?.name,
            categoryId = elements.category?.value?.firstOrNull()?.codename,
            verticalThumbnail = elements.mainImageVertical?.value?.firstOrNull()?.url,
            horizontalThumbnail = elements.mainImageHorizontal?.value?.firstOrNull()?.url,
            urlToShare = null,
            date = (elements.publicationDate.toDate()?.toEpochSecond(ZoneOffset.UTC) ?: 0L) * 1000,
            url = elements.url?.value,
            modularItems = modularContentList,
            links = linkMap.toMap(),
            video = elements.getVideo(),
            photoGallery = elements.getPhotoGallery(),
            codename = news.system?.codename ?: "",
            language = news.system?.language,
            isPremium = elements.premium?.value?.firstOrNull()?.let { true } ?: false,
            type = news.system?.type ?: ""
        )
    }
}
