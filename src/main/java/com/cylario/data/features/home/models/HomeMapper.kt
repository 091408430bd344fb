/*
 * Runs over a home response twice: once to find the pop-up, and once to turn each sequence block
 * into feed entries. Items are mapped by their class to the matching entity, with the block's
 * layout string attached. The top article and the match entries bypass the blocks. Dates become
 * epoch milliseconds read as UTC. Standings items depend on the config already loaded through
 * ConfigProvider.
 */
package com.cylario.data.features.home.models

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.home.AdItemEntity
import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.home.CtaEntity
import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.core.repositories.home.GoogleAdItemEntity
import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.HomeEntity.LayoutType
import com.cylario.core.repositories.home.HomeItemEntity
import com.cylario.core.repositories.home.HomeMatchBoxEntity
import com.cylario.core.repositories.home.HomePopUpEntity
import com.cylario.core.repositories.home.HomeResponseEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.repositories.home.TripleNewsItemEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.PhotoEntity
import com.cylario.core.repositories.kentico.SocialEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.data.features.kentico.models.common.KenticoValue
import com.cylario.data.features.kentico.models.common.toDate
import org.threeten.bp.ZoneOffset

/**
 * A home page to entities. Each sequence block becomes one entry per item, laid out as the block
 * says; two news of a duo block and three of a trio become one double or triple entry. A match box
 * block and a standings item become placeholders that load later (the competition of a standings
 * item is the configured one with its id). An ad manager item with an auto-close timer is the
 * page's pop-up, shown while active, not a feed entry. Blocks of an unknown layout and items of an
 * unknown type are left out.
 */
class HomeMapper(
    private val matchDescriptionMapper: HomeMatchDescriptionMapper,
    private val settingsRepository: SettingsRepository,
    private val configProvider: ConfigProvider
) {

    fun mapHomeData(response: HomeResponse): HomeResponseEntity {
        // Scans all blocks in order and keeps the first ad manager item that has a timer and whose
        // isActive value reads as "true". toBoolean gives false for null or any other text, so an
        // item without isActive never becomes the pop-up.
        val popUp = response.sequence.orEmpty().flatMap { it.homeContent?.homeItems.orEmpty() }
            .filterIsInstance<HomePopUpAdItem>()
            .firstOrNull { it.isPopUp() && it.isActive?.value.toBoolean() }
        // The top article carries no layout. A missing or empty match list gives no match entity,
        // and matchBox stays null when absent rather than empty.
        return HomeResponseEntity(
            isMatchEnabled = response.matchDayEnabled,
            topArticle = response.topArticle?.let { mapItem(it, null) },
            homeMatchEntity = response.match?.firstOrNull()?.let { matchDescriptionMapper.mapFrom(it) },
            matchBox = response.matchBox?.map { matchDescriptionMapper.mapFrom(it) },
            data = response.sequence.orEmpty().flatMap { mapBlock(it) },
            popUpEntity = popUp?.let { HomePopUpEntity(it.tag?.value.orEmpty(), it.timer?.value?.toIntOrNull() ?: 0) }
        )
    }

    private fun mapBlock(block: SequenceItem): List<HomeEntity> {
        // A block whose layout string is not in LAYOUT_TYPES contributes nothing, its items
        // included.
        val layoutType = LAYOUT_TYPES[block.layoutType] ?: return emptyList()
        // A match box block ignores its items and yields one placeholder in the LOADING state, to
        // be filled later.
        if (layoutType == LayoutType.MATCH_BOX) {
            return listOf(HomeEntity(layoutType, HomeMatchBoxEntity(ContentState.LOADING, null)))
        }
        // Ad manager items with a timer never become feed entries, whether or not one was chosen
        // as the pop-up. Items that map to null, such as standings for an unknown competition,
        // vanish as well.
        val entities = block.homeContent?.homeItems.orEmpty()
            .filterNot { it is HomePopUpAdItem && it.isPopUp() }
            .mapNotNull { mapItem(it, block.layoutType) }
        // Only NewsEntity counts here, so video or gallery items never fill a double or triple
        // entry.
        val news = entities.filterIsInstance<NewsEntity>()
        return when {
            // Grouping needs the block to hold exactly that many items, all of them news. For
            // example, a duo block with two news and one CTA gives three separate DOUBLE_SMALL
            // entries instead.
            layoutType == LayoutType.DOUBLE_SMALL && news.size == 2 && entities.size == 2 ->
                listOf(HomeEntity(layoutType, DoubleNewsItemEntity(news[0], news[1])))
            layoutType == LayoutType.TRIPLE && news.size == 3 && entities.size == 3 ->
                listOf(HomeEntity(layoutType, TripleNewsItemEntity(news[0], news[1], news[2])))
            else -> entities.map { HomeEntity(if (it is HomeStandingsEntity) LayoutType.STANDINGS else layoutType, it) }
        }
    }

    /**
     * Chooses the entity by the item's class, which HomeItemDeserializer picked from system.type,
     * and a null item gives null. The layout string is copied into news, video, gallery, CTA and
     * ad entities. A standings item searches the competitions of every squad type in the loaded
     * config and gives null when none has its id.
     */
    private fun mapItem(item: HomeItem?, layout: String?): HomeItemEntity? = when (item) {
        is HomeNewsItem -> NewsEntity(
            id = item.system?.id,
            content = null,
            shareUrl = item.shareUrl,
            title = item.title,
            subTitle = item.subtitle,
            category = null,
            categoryId = null,
            verticalThumbnail = item.mainImagesVertical?.firstOrNull(),
            horizontalThumbnail = item.mainImagesHorizontal?.firstOrNull(),
            urlToShare = item.shareUrl,
            date = toMillis(item.publicationDate),
            url = null,
            modularItems = null,
            links = null,
            video = null,
            photoGallery = null,
            codename = item.system?.codename.orEmpty(),
            language = item.system?.language,
            isPremium = item.premium.isSet(),
            type = item.system?.type.orEmpty(),
            homeThumbnail = item.mainImageAppHome?.firstOrNull(),
            layoutType = layout
        )
        is HomeVideoItem -> VideoEntity(
            id = item.system?.id,
            dailyMotionId = item.dailymotionId,
            title = item.title,
            subTitle = item.subtitle,
            verticalThumbnail = item.mainImagesVertical?.firstOrNull(),
            horizontalThumbnail = item.mainImagesHorizontal?.firstOrNull(),
            homeThumbnail = item.mainImageAppHome?.firstOrNull(),
            date = toMillis(item.publicationDate),
            shareUrl = item.shareUrl,
            category = null,
            categoryName = null,
            language = item.system?.language,
            isLive = item.live?.firstOrNull()?.codename.toBoolean(),
            isPremium = item.premium.isSet(),
            type = item.system?.type.orEmpty(),
            layoutType = layout
        )
        is HomePhotoGalleryItem -> MediaEntity(
            id = item.system?.id,
            dailyMotionId = null,
            title = item.title,
            subTitle = item.subtitle,
            verticalThumbnail = item.mainImagesVertical?.firstOrNull(),
            homeThumbnail = item.mainImageAppHome?.firstOrNull(),
            date = toMillis(item.publicationDate),
            content = null,
            category = null,
            url = item.url,
            tag = null,
            photos = item.photos?.map { PhotoEntity(null, it, null, item.title, item.shareUrl, item.system?.language) },
            type = item.system?.type,
            html = null,
            isPremium = item.premium.isSet(),
            isLive = item.live?.firstOrNull()?.codename.toBoolean(),
            codeName = item.system?.codename,
            language = item.system?.language,
            layoutType = layout
        )
        is HomeCtaItem -> when (item.system?.type) {
            // Own ad banners and big boxes share HomeCtaItem with CTAs and quotes, but they become
            // ad entities without the single sign-on flag.
            HomeItem.TYPE_BANNER, HomeItem.TYPE_BIG_BOX ->
                AdItemEntity(item.image?.firstOrNull().orEmpty(), item.url.orEmpty(), layout.orEmpty())
            else -> CtaEntity(item.image?.firstOrNull().orEmpty(), item.url.orEmpty(), layout.orEmpty(), item.isSingleSignOn())
        }
        is HomePopUpAdItem -> GoogleAdItemEntity(item.tag?.value.orEmpty())
        is HomeSocialItem -> SocialEntity()
        is HomeStandingsItem -> SquadType.values()
            .flatMap { configProvider.config.getCompetitions(it) }
            .firstOrNull { it.id == item.competitionId }
            ?.let { HomeStandingsEntity(it, ContentState.LOADING, emptyList()) }
        else -> null
    }

    /**
     * A timer with any value, even a non-numeric one, marks a pop-up, and mapHomeData then falls
     * back to a time of 0.
     */
    private fun HomePopUpAdItem.isPopUp() = timer?.value != null

    /**
     * True only when the list has a non-null first element, so null or empty means not premium.
     */
    private fun List<KenticoValue>?.isSet() = this?.firstOrNull() != null

    /**
     * A date that is missing or can't be parsed gives 0. Otherwise the parsed local date-time is
     * read as UTC and scaled, so 1000 epoch seconds give 1000000.
     */
    private fun toMillis(date: String?) = (date.toDate()?.toEpochSecond(ZoneOffset.UTC) ?: 0L) * 1000

    companion object {
        /**
         * Keys are the layout strings the feed sends. A layout missing from this map drops its
         * whole block, so a new layout needs an entry here.
         */
        private val LAYOUT_TYPES = mapOf(
            SequenceItem.LAYOUT_TYPE_SINGLE_BIG to LayoutType.SINGLE_BIG,
            SequenceItem.LAYOUT_TYPE_SINGLE_SMALL to LayoutType.SINGLE_SMALL,
            SequenceItem.LAYOUT_TYPE_SINGLE_BIG_SUB to LayoutType.SINGLE_BIG_SUB,
            SequenceItem.LAYOUT_TYPE_DOUBLE_SMALL to LayoutType.DOUBLE_SMALL,
            SequenceItem.LAYOUT_TYPE_TRIPLE to LayoutType.TRIPLE,
            SequenceItem.LAYOUT_TYPE_IMAGE to LayoutType.IMAGE,
            SequenceItem.LAYOUT_TYPE_TEXT to LayoutType.TEXT,
            SequenceItem.LAYOUT_TYPE_BIGBOX to LayoutType.BIGBOX,
            SequenceItem.LAYOUT_TYPE_AD_BIGBOX to LayoutType.AD_BIGBOX,
            SequenceItem.LAYOUT_TYPE_BANNER to LayoutType.BANNER,
            SequenceItem.LAYOUT_TYPE_AD_BANNER to LayoutType.AD_BANNER,
            SequenceItem.LAYOUT_TYPE_MATCH_BOX to LayoutType.MATCH_BOX,
            SequenceItem.LAYOUT_TYPE_CTA to LayoutType.CTA,
            SequenceItem.LAYOUT_TYPE_PHOTO_GALLERY to LayoutType.PHOTO_GALLERY,
            SequenceItem.LAYOUT_TYPE_QUOTE to LayoutType.QUOTE
        )
    }
}
