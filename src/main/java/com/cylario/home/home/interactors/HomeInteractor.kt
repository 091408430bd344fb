/*
 * Builds the home screen's data stream. It loads one page of content and puts either a match
 * header or a top-article entry in front of it. It then replaces the match box entry, and the
 * standings entry when one exists, with live values from their own interactors. Each stage uses
 * switchMap, so a newer upstream list cancels the inner streams of the previous one. A failed
 * header fetch falls back to the plain timeline, while other errors are printed and passed on.
 */
package com.cylario.home.home.interactors

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.home.HomeData
import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.HomeItemEntity
import com.cylario.core.repositories.home.HomePopUpEntity
import com.cylario.core.repositories.home.HomeRepository
import com.cylario.core.repositories.home.HomeResponseEntity
import com.cylario.core.repositories.home.HomeStandingsEntity
import com.cylario.core.utils.Optional
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class HomeInteractor(
    private val homeRepository: HomeRepository,
    private val homeMatchHeaderInteractor: HomeMatchInteractor,
    private val configProvider: ConfigProvider,
    private val homeMatchboxInteractor: HomeMatchboxInteractor,
    private val standingsInteractor: HomeStandingsInteractor,
    private val startPage: Int,
) {
    /**
     * The id is always read for the men's squad, fresh from config on each header fetch.
     */
    private fun getTeamId(): String = configProvider.getConfig().getHomeTeamId(SquadType.MEN)

    fun getHomeContent(page: Int): Observable<HomeData> =
        homeRepository.getHomeContent(page)
            .toObservable()
            .switchMap { getHeader(page, it) }
            .doOnError { it.printStackTrace() }

    private fun getHeader(page: Int, homeResponse: HomeResponseEntity): Observable<HomeData> {
        val matchEntity = homeResponse.homeMatchEntity
        // The header is fetched only on the start page, with matches enabled and a non-null match
        // entity; this null check is what makes the !! below hold.
        val shouldRetrieveHeader = homeResponse.isMatchEnabled && page == startPage && matchEntity != null
        // On later pages this is null, yet getTimeline still adds a TOP_ARTICLE entry holding a
        // null item.
        val topArticle = homeResponse.topArticle.takeIf { page == startPage }
        val popUpEntity = homeResponse.popUpEntity

        val timelineEntities: Observable<List<HomeEntity>>
        if (shouldRetrieveHeader) {
            val teamId = getTeamId()
            timelineEntities = homeMatchHeaderInteractor.getMatchHeader(teamId, matchEntity!!)
                .toObservable()
                .map { header -> getTimeline(homeResponse.data, topArticle, header) }
                .onErrorReturn {
                    // If the header request fails, the page still renders, with the top-article
                    // entry in place of the header.
                    getTimeline(homeResponse.data, topArticle)
                }
        } else {
            timelineEntities = Observable.just(getTimeline(homeResponse.data, topArticle))
        }

        // The response's list is emitted at once because the existing entry is merged in ahead of
        // the interactor's values. An empty Optional from the interactor removes the match box.
        return timelineEntities
            .combineWithLayoutType(
                HomeEntity.LayoutType.MATCH_BOX,
                homeMatchboxInteractor.getMatchBox(homeResponse.matchBox)
            )
            .switchMap {
                // The search runs on each list emitted after the match box step, so an upstream
                // emission repeats the standings request.
                val standingsEntity = it.firstOrNull { it.layoutType == HomeEntity.LayoutType.STANDINGS }?.homeItem as? HomeStandingsEntity

                // With no standings entry, no standings request is made.
                if (standingsEntity == null) return@switchMap Observable.just(HomeData(it, popUpEntity))

                return@switchMap Observable.just(it)
                    .combineWithLayoutType(HomeEntity.LayoutType.STANDINGS, standingsInteractor.getStandings(standingsEntity.competition))
                    .map { entities -> HomeData(entities, popUpEntity) }
            }
    }

    // Replaces the first item of the given layout type with each emitted value, or drops items of that type when none is present
    private fun Observable<List<HomeEntity>>.combineWithLayoutType(
        layoutType: HomeEntity.LayoutType,
        observable: Observable<Optional<HomeEntity>>
    ): Observable<List<HomeEntity>> =
        switchMap { items ->
            items.firstOrNull { it.layoutType == layoutType }
                ?.let { entity ->
                    Observables.combineLatest(
                        Observable.just(items),
                        Observable.merge(
                            Observable.just(Optional.of(entity)),
                            observable,
                        )
                    )
                } ?: Observables.combineLatest(
                    Observable.just(items),
                    Observable.just(Optional.empty()),
                )
        }
            .map { (items, item) ->
                when (item.isPresent) {
                    // Example: [TOP_ARTICLE, MATCH_BOX(old), X] with value M becomes [TOP_ARTICLE,
                    // M, X], and with an empty value becomes [TOP_ARTICLE, X].
                    true -> items.replaceFirst(item.get())
                    else -> items.filter { it.layoutType != layoutType }
                }
            }

    private fun getTimeline(
        items: List<HomeEntity>,
        topArticle: HomeItemEntity?,
        header: HomeEntity? = null,
    ): List<HomeEntity> {
        val timeline = mutableListOf<HomeEntity>()

        // The header takes the top article's place, so the two are never both in the timeline.
        when (header) {
            null -> timeline.add(HomeEntity(HomeEntity.LayoutType.TOP_ARTICLE, topArticle))
            else -> timeline.add(header)
        }
        timeline.addAll(items)
        return timeline
    }

    private fun List<HomeEntity>.replaceFirst(item: HomeEntity): List<HomeEntity> =
        toMutableList().apply {
            // Only the first matching entry is replaced. With no match (index -1), an unchanged
            // copy is returned.
            val index = indexOfFirst { it.layoutType == item.layoutType }
            if (index >= 0) {
                removeAt(index)
                add(index, item)
            }
        }
}
