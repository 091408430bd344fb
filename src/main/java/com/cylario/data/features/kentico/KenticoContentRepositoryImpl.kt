/*
 * Builds query-parameter maps for the Kentico delivery API, passes them to KenticoApiService, and
 * turns raw responses into domain entities through the injected mappers, all as RxJava Singles.
 * Most calls pair a content-type filter (video, podcast, news, gallery, top articles, game) with a
 * language read from SettingsRepository at call time, so a language change affects the next
 * request. Players are kept in an in-memory cache per SquadType, which every successful network
 * load overwrites. The two match loaders parse linked items out of the response's modularContent
 * with Gson, resolving each match's player and competition references, and return empty results
 * when anything fails.
 */
package com.cylario.data.features.kentico

import android.util.Log
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.TicketsInfo
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.LocationEntity
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.data.features.config.models.KenticoCompetition
import com.cylario.data.features.config.models.KenticoDataModel
import com.cylario.data.features.config.models.KenticoTicketingElementsModel
import com.cylario.data.features.home.models.MatchDescriptionElements
import com.cylario.data.features.kentico.models.KenticoMediaMapper
import com.cylario.data.features.kentico.models.MatchDescriptionMapper
import com.cylario.data.features.kentico.models.location.KenticoStadiumLocationMapper
import com.cylario.data.features.kentico.models.news.KenticoNewsMapper
import com.cylario.data.features.kentico.models.players.KenticoPlayersMapper
import com.cylario.data.features.kentico.models.players.PlayerElement
import com.cylario.data.features.kentico.models.video.KenticoVideoMapper
import com.cylario.data.features.kentico.models.videocategory.KenticoCategoryMapper
import com.google.gson.Gson
import io.reactivex.Single
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale

/**
 * The only mutable state is playersCache. Every other method builds a fresh parameter map on each
 * call, so results depend on the settings language at that moment.
 */
internal class KenticoContentRepositoryImpl(
    private val apiService: KenticoApiService,
    private val videoMapper: KenticoVideoMapper,
    private val newsMapper: KenticoNewsMapper,
    private val mediaMapper: KenticoMediaMapper,
    private val categoryMapper: KenticoCategoryMapper,
    private val playersMapper: KenticoPlayersMapper,
    private val stadiumLocationMapper: KenticoStadiumLocationMapper,
    private val gson: Gson,
    private val settingsRepository: SettingsRepository,
    private val matchDescriptionMapper: MatchDescriptionMapper
) : KenticoContentRepository {

    // Cache with synchronized map for players by SquadType
    private val playersCache = Collections.synchronizedMap(LinkedHashMap<SquadType, List<PlayerEntity>>())

    /**
     * Locale.ITALIAN.language is "it", so only an app language of "it" gives "italian". Every
     * other value, including an unrecognised one, falls back to "english".
     */
    private fun getApiLanguage(): String {
        val appLanguage = settingsRepository.currentLanguage
        return if (appLanguage == Locale.ITALIAN.language) "italian" else "english"
    }

    /**
     * Paging is delegated to the service: skip and limit pass through unchanged, and the
     * newest-first order comes from the params. For example, page 3 with limit 10 means skip 20.
     */
    override fun getVideos(skip: Int?, limit: Int?): Single<List<VideoEntity>> {
        return apiService.getVideos(getDefaultVideoParams(), skip, limit)
            .map { videoMapper.mapVideoResponse(it) }
    }

    /**
     * This uses the same endpoint and mapper as getVideos, and only system.type differs. Podcast
     * items therefore arrive as VideoEntity.
     */
    override fun getPodcasts(skip: Int?, limit: Int?): Single<List<VideoEntity>> {
        return apiService.getVideos(getDefaultPodcastsParams(), skip, limit)
            .map { videoMapper.mapVideoResponse(it) }
    }

    override fun getVideosByTag(
        tag: String?,
        skip: Int?,
        limit: Int?
    ): Single<List<VideoEntity>> {
        // The tag filter is added by the service call on top of the default video filters, so
        // results stay newest-first and limited to items whose platform contains "app".
        return apiService.getVideoByTag(getDefaultVideoParams(), tag, skip, limit)
            .map { videoMapper.mapVideoResponse(it) }
    }

    override fun getNewsByTag(
        tag: String?,
        skip: Int?,
        limit: Int?
    ): Single<List<NewsEntity>> {
        return apiService.getNewsByTag(getDefaultNewsParams(), tag, skip, limit)
            .map { newsMapper.mapNewsResponse(it) }
    }

    override fun getVideosByCategory(
        category: String?,
        skip: Int?,
        limit: Int?
    ): Single<List<VideoEntity>> {
        return apiService.getVideosByCategory(getDefaultVideoParams(), category, skip, limit)
            .map { videoMapper.mapVideoResponse(it) }
    }

    /**
     * This is the shared filter set: content type, publication_date descending, the same API
     * language in both system.language and language, and only items whose platform element
     * contains "app". getApiLanguage is evaluated separately for each language key.
     */
    private fun getDefaultVideoParams(): Map<String, String> = mapOf(
        "system.type" to "video",
        "order" to "elements.publication_date[desc]",
        "system.language" to getApiLanguage(),
        "language" to getApiLanguage(),
        "elements.platform[contains]" to "app"
    )

    private fun getDefaultPodcastsParams(): Map<String, String> = mapOf(
        "system.type" to "podcast",
        "order" to "elements.publication_date[desc]",
        "system.language" to getApiLanguage(),
        "language" to getApiLanguage(),
        "elements.platform[contains]" to "app"
    )

    override fun getNews(): Single<List<NewsEntity>> {
        // Skip 0 and limit 1 request only the newest news item, although the result is still
        // returned as a list.
        return apiService.getNews(getDefaultNewsParams(), 0, 1)
            .map { newsMapper.mapNewsResponse(it) }
            .doOnError { Log.d("", "") }
    }

    private fun getDefaultNewsParams(): Map<String, String> = mapOf(
        "system.type" to "news",
        "order" to "elements.publication_date[desc]",
        "system.language" to getApiLanguage(),
        "language" to getApiLanguage(),
        "elements.platform[contains]" to "app"
    )

    override fun getNewsByCategory(
        category: String?,
        skip: Int?,
        limit: Int?
    ): Single<List<NewsEntity>> {
        return apiService.getNewsByCategory(getDefaultNewsParams(), category, skip, limit)
            .map {
                newsMapper.mapNewsResponse(it)
            }.doOnError {
                Log.d("","")
            }
    }

    override fun getTopNews(): Single<NewsEntity> {
        return apiService.getTopNews(getTopNewsParams())
            .map { newsMapper.mapTopNewsResponse(it) }
    }

    /**
     * In the Kentico delivery API, depth sets how many levels of linked items are included in the
     * response. The top-articles item's linked content therefore comes back in the same payload
     * for the mapper.
     */
    private fun getTopNewsParams(): Map<String, String> = mapOf(
        "system.type" to "top_articles_app",
        "system.language" to getApiLanguage(),
        "language" to getApiLanguage(),
        "depth" to "2"
    )

    private fun getTopVideoParams(): Map<String, String> = mapOf(
        "system.type" to "top_articles_app",
        "system.language" to getApiLanguage(),
        "language" to getApiLanguage(),
        "depth" to "2"
    )

    /**
     * An explicit language argument overrides the app language. A null argument falls back to
     * getApiLanguage through getSingleLanguageParams.
     */
    override fun getNewsById(codeName: String, language: String?): Single<NewsEntity> {
        return apiService.getNewsById(codeName, getSingleLanguageParams(language))
            .map { newsMapper.mapSingleNewsResponse(it) }
    }

    override fun getGalleryById(codeName: String, language: String?): Single<MediaEntity> {
        return apiService.getGalleryById(codeName, getSingleLanguageParams(language))
            .map { mediaMapper.mapSingleGalleryResponse(it) }
    }

    override fun getTopVideos(): Single<VideoEntity> {
        return apiService.getTopVideos(getTopVideoParams())
            .map { videoMapper.mapTopVideoResponse(it) }
    }

    override fun getTopPodcast(): Single<VideoEntity> {
        return apiService.getTopVideos(getTopVideoParams())
            .map { videoMapper.mapTopPodcastResponse(it) }
    }

    override fun getVideoById(codeName: String, language: String?): Single<VideoEntity> {
        return apiService.getVideoById(codeName, getSingleLanguageParams(language))
            .map { videoMapper.mapSingleVideoResponse(it) }
    }

    /**
     * With useMemoryCache false, the cache is never read, but a successful load still overwrites
     * it. A call with the flag on therefore sees the most recent fetch.
     */
    override fun getPlayersList(squadType: SquadType, useMemoryCache: Boolean): Single<List<PlayerEntity>> {
        // Serve from the in-memory cache when it holds a non-empty list for this squad
        if (useMemoryCache) {
            val cached = playersCache[squadType]
            // A cached empty list counts as a miss. A squad whose last response was empty is
            // requested again on every call.
            if (!cached.isNullOrEmpty()) {
                return Single.just(playersCache[squadType] ?: emptyList())
            }
        }

        // This is reached on a cache miss or when the cache is bypassed. Only a successful load
        // writes the cache, so an error leaves any earlier entry in place.
        return apiService.getPlayers(getPlayersParams(squadType))
            .map { playersMapper.mapFrom(it) }
            .doOnSuccess { players ->
                synchronized(playersCache) {
                    // Removing the key before putting it moves it to the end of the LinkedHashMap
                    // insertion order, because a plain put on an existing key keeps its old
                    // position. Locking on the synchronized map itself uses the same monitor as
                    // the map's own methods, so other threads cannot see the gap between remove
                    // and put.
                    playersCache.remove(squadType)
                    // toList stores a new list, so later changes to the list the mapper returned
                    // do not alter the cached entry.
                    playersCache[squadType] = players.toList()
                }
            }
    }

    override fun loadMatchesWithTickets(): Single<TicketsInfo> {
        return apiService.getHomeMatchesWithTickets().map { cmsData ->
            var ticketingData: KenticoTicketingElementsModel? = null

            try {
                // The first item's elements hold the ticketing configuration. If parsing fails,
                // ticketingData stays null, which gives a countdown of 0 and no matches.
                ticketingData = gson.fromJson(
                    cmsData.items?.getOrNull(0)?.elements,
                    KenticoTicketingElementsModel::class.java
                )
            } catch (e: Exception) {
                Log.d(KenticoDataModel.TAG, e.message.orEmpty())
            }
            
            val countdown = ticketingData?.ticketingCountdown?.value?.toInt() ?: 0
            // Each ticketing game value is a key into modularContent. A match that fails to parse
            // becomes null and is dropped by filterNotNull.
            val matches = ticketingData?.ticketingGames?.value?.map { match ->
                try {
                    gson.fromJson(
                        cmsData.modularContent?.get(match)?.elements,
                        MatchDescriptionElements::class.java
                    )
                } catch (e: Exception) {
                    Log.d(KenticoDataModel.TAG, e.message.orEmpty())
                    null
                }
            }?.filterNotNull()?.filter {
                // String?.toBoolean is true only for "true", ignoring case. For example, a
                // codename of "True" keeps the match, while "yes", "false" or a missing value
                // drops it.
                it.isTicketsButtonActive?.value?.firstOrNull()?.codename.toBoolean()
            }?.map { matchDescriptionElement ->
                val playerId = matchDescriptionElement.player?.value?.firstOrNull()?.asString.orEmpty()
                val competitionId = matchDescriptionElement.competition?.value?.firstOrNull()?.asString.orEmpty()
                // A player or competition that fails to parse is passed to the mapper as null
                // instead of dropping the match.
                val playerElement = try {
                    gson.fromJson(
                        cmsData.modularContent?.get(playerId)?.elements,
                        PlayerElement::class.java
                    )
                } catch (e: Exception) {
                    Log.d(KenticoDataModel.TAG, e.message.orEmpty())
                    null
                }
                val competitionElement = try {
                    gson.fromJson(
                        cmsData.modularContent?.get(competitionId)?.elements,
                        KenticoCompetition::class.java
                    )
                } catch (e: Exception) {
                    Log.d(KenticoDataModel.TAG, e.message.orEmpty())
                    null
                }
                matchDescriptionMapper.mapFrom(matchDescriptionElement, playerElement, competitionElement)
            } ?: listOf()


            // The countdown is computed independently of the match list, so it survives even when
            // every match is filtered out.
            TicketsInfo(matches, countdown)
        }.onErrorReturn {
            TicketsInfo(listOf(), 0)
        }
    }

    /**
     * Every item becomes one entry in order. Unlike the tickets variant, a match whose elements
     * fail to parse still reaches the mapper as null and is not filtered out.
     */
    override fun loadMatches(): Single<List<MatchDescriptionEntity>> {
        return apiService.getMatches(matchesParams).map { cmsData ->
            cmsData.items?.mapIndexed { i, _ ->
                val matchDescriptionData: MatchDescriptionElements? = try {
                    gson.fromJson(
                        cmsData.items?.getOrNull(i)?.elements,
                        MatchDescriptionElements::class.java
                    )
                } catch (e: Exception) {
                    Log.d(KenticoDataModel.TAG, e.message.orEmpty())
                    null
                }
                val playerId = matchDescriptionData?.player?.value?.firstOrNull()?.asString.orEmpty()
                val competitionId = matchDescriptionData?.competition?.value?.firstOrNull()?.asString.orEmpty()
                val playerElement = try {
                    gson.fromJson(
                        cmsData.modularContent?.get(playerId)?.elements,
                        PlayerElement::class.java
                    )
                } catch (e: Exception) {
                    Log.d(KenticoDataModel.TAG, e.message.orEmpty())
                    null
                }
                val competitionElement = try {
                    gson.fromJson(
                        cmsData.modularContent?.get(competitionId)?.elements,
                        KenticoCompetition::class.java
                    )
                } catch (e: Exception) {
                    Log.d(KenticoDataModel.TAG, e.message.orEmpty())
                    null
                }
                // The player and competition are resolved from the same response's modularContent,
                // which the depth parameter in matchesParams fills.
                matchDescriptionMapper.mapFrom(matchDescriptionData, playerElement, competitionElement)
            } ?: listOf()
        }.onErrorReturn{ listOf() }
    }

    /**
     * An empty parameter map applies no language or type filter here.
     */
    override fun getStadiumsLocations(): Single<List<LocationEntity>> {
        return apiService.getStadiumLocations(emptyMap())
            .map { stadiumLocationMapper.mapStadiums(it) }
    }

    override fun getGalleryByCategory(
        category: String?,
        skip: Int?,
        limit: Int?
    ): Single<List<MediaEntity>> {
        // A non-null category filters the galleries by category. A null category requests the
        // latest galleries, and both paths use the same filters and mapper.
        return if (category != null) {
            apiService.getGalleryByCategory(getDefaultGalleryParams(), category, skip, limit)
                .map { mediaMapper.mapGalleryResponse(it) }
        } else {
            apiService.getLatestGallery(getDefaultGalleryParams(), skip, limit)
                .map { mediaMapper.mapGalleryResponse(it) }
        }
    }

    private fun getDefaultGalleryParams(): Map<String, String> = mapOf(
        "system.type" to "photo_gallery",
        "order" to "elements.publication_date[desc]",
        "system.language" to getApiLanguage(),
        "language" to getApiLanguage(),
        "elements.platform[contains]" to "app"
    )

    private fun getDefaultLanguageParams(): Map<String, String> = mapOf(
        "language" to getApiLanguage()
    )

    /**
     * The default null lets callers omit the argument and get the current app language.
     */
    private fun getSingleLanguageParams(language: String? = null): Map<String, String> = mapOf(
        "language" to (language ?: getApiLanguage())
    )

    /**
     * Both language keys are set to the app language. The squad filter then picks which element to
     * match against.
     */
    private fun getPlayersParams(squadType: SquadType): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params.putAll(getDefaultLanguageParams())
        params["system.language"] = getApiLanguage()
        // MEN filters on the squad element, while WOMEN and YOUTH filter on the teams element with
        // different codenames. Any other SquadType adds no squad filter, so the request covers
        // every player in that language.
        when (squadType) {
            SquadType.MEN -> {
                params["elements.squad[contains]"] = "men_squad"
            }
            SquadType.WOMEN -> {
                params["elements.teams[contains]"] = "women_first_team"
            }
            SquadType.YOUTH -> {
                params["elements.teams[contains]"] = "primavera"
            }
            else -> {}
        }
        return params
    }

    /**
     * The getter builds a new map on each access. It carries no language key, so match requests
     * are not language-filtered. Depth 2 brings linked player and competition items into
     * modularContent for loadMatches.
     */
    private val matchesParams: Map<String, String>
        get() = mapOf(
            "system.type" to "game",
            "depth" to "2"
        )
}
