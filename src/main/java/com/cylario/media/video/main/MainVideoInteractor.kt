/*
 * Builds a video or podcast screen's data: one featured item plus per-category lists from the
 * content repository. loadData chooses the podcast or video branch by the menu id, runs both
 * requests together and zips them, then filters the featured item out of every category list so it
 * does not appear twice.
 */
package com.cylario.media.video.main

import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.VideoByCategoryEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.utils.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class MainVideoInteractor(
    private val configProvider: ConfigProvider,
    private val kenticoContentRepository: KenticoContentRepository
) {

    /**
     * The zip emits once both sources succeed; a failed category request fails the whole result,
     * while the featured request falls back instead.
     */
    fun loadData(id: String): Single<VideoData> {
        return Singles
            .zip(
                if (id == MenuId.PODCASTS.key) loadTopPodcast() else loadTopVideo(),
                loadVideoWithCategories(id)
            ) { top, list -> VideoData(top, removeTopVideo(list, top.get())) }
    }

    /**
     * An empty featured item leaves the lists untouched; otherwise each category is rebuilt
     * without it.
     */
    private fun removeTopVideo(cat: List<VideoByCategoryEntity>, video: VideoEntity?): List<VideoByCategoryEntity> {
        if (video == null) return cat
        return cat.map { removeTopVideo(it, video) }
    }

    /**
     * Matches by id, so if the featured video has id 7, every entry with id 7 is dropped from the
     * category.
     */
    private fun removeTopVideo(category: VideoByCategoryEntity, video: VideoEntity): VideoByCategoryEntity {
        return VideoByCategoryEntity(category.category, category.videos.filter { it.id != video.id })
    }

    private fun loadTopVideo(): Single<Optional<VideoEntity>> {
        // Fallback: newest video of the first category, or empty on failure
        val latestRequest = kenticoContentRepository
            .getVideosByCategory(configProvider.config.videoCategories.firstOrNull()?.api, limit = 1)
            .map { Optional.of(it.firstOrNull()) }
            .onErrorResumeNext { Single.just(Optional.empty()) }
        // The fallback Single is only built above; it runs solely if the top-videos call errors.
        return kenticoContentRepository.getTopVideos()
            .map { Optional.of(it) }
            .onErrorResumeNext { latestRequest }
    }

    private fun loadTopPodcast(): Single<Optional<VideoEntity>> {
        // Fallback: newest podcast of the first category, or empty on failure
        val latestRequest = kenticoContentRepository
            .getVideosByCategory(configProvider.config.podcastsCategories.firstOrNull()?.api, limit = 1)
            .map { Optional.of(it.firstOrNull()) }
            .onErrorResumeNext { Single.just(Optional.empty()) }
        return kenticoContentRepository.getTopPodcast()
            .map { Optional.of(it) }
            .onErrorResumeNext { latestRequest }
    }

    private fun loadVideoWithCategories(id: String): Single<List<VideoByCategoryEntity>> {
        val categories = if (id == MenuId.PODCASTS.key) configProvider.config.podcastsCategories
        else configProvider.config.videoCategories
        // flatMap can emit replies in any order, so they are sorted back by each category's index
        // in the config list: replies C, A, B for config [A, B, C] get indexes 2, 0, 1 and end as
        // A, B, C.
        return Observable.fromIterable(categories)
            .flatMap { loadDataCategory(it) }
            .toSortedList(Comparator { left, right -> categories.indexOf(left.category) - categories.indexOf(right.category) })
    }

    private fun loadDataCategory(category: KenticoCategoryEntity): Observable<VideoByCategoryEntity> {
        return kenticoContentRepository.getVideosByCategory(category.api, limit = 20)
            .toObservable()
            .map { VideoByCategoryEntity(category, it) }
    }
}
