/*
 * Fetches content from the Kentico service as RxJava Singles: news, videos, podcasts, galleries,
 * players, matches with tickets and stadium locations. List queries page by skip and limit, both
 * nullable, and the tag and category queries default them to null. Item queries take a codename
 * and an optional language.
 */
package com.cylario.core.repositories.kentico

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.TicketsInfo
import com.cylario.core.repositories.squad.players.PlayerEntity
import io.reactivex.Single

interface KenticoContentRepository {

    fun getVideos(skip: Int?, limit: Int?): Single<List<VideoEntity>>

    /**
     * Podcasts come back as VideoEntity, the same type as videos.
     */
    fun getPodcasts(skip: Int?, limit: Int?): Single<List<VideoEntity>>

    fun getVideosByTag(tag: String?, skip: Int? = null, limit: Int? = null): Single<List<VideoEntity>>

    fun getNewsByTag(tag: String?, skip: Int? = null, limit: Int? = null): Single<List<NewsEntity>>

    fun getVideosByCategory(category: String?, skip: Int? = null, limit: Int? = null): Single<List<VideoEntity>>

    fun getNews(): Single<List<NewsEntity>>

    fun getNewsByCategory(category: String?, skip: Int?, limit: Int?): Single<List<NewsEntity>>

    fun getTopNews(): Single<NewsEntity>

    /**
     * A null language means the app language.
     */
    fun getNewsById(codeName: String, language: String? = null): Single<NewsEntity>

    /**
     * Unlike getNewsById, language has no default here and must be passed, even as null.
     */
    fun getGalleryById(codeName: String, language: String?): Single<MediaEntity>

    fun getTopVideos(): Single<VideoEntity>

    fun getTopPodcast(): Single<VideoEntity>

    fun getVideoById(codeName: String, language: String?): Single<VideoEntity>

    fun getPlayersList(squadType: SquadType, useMemoryCache: Boolean = true): Single<List<PlayerEntity>>

    /**
     * The matches that offer tickets, with the number of hours before kickoff when the offer ends.
     */
    fun loadMatchesWithTickets(): Single<TicketsInfo>

    fun loadMatches(): Single<List<MatchDescriptionEntity>>

    fun getStadiumsLocations(): Single<List<LocationEntity>>

    /**
     * A null category gives the latest galleries.
     */
    fun getGalleryByCategory(category: String?, skip: Int?, limit: Int?): Single<List<MediaEntity>>
}
