/*
 * Turns the match list published by the rankings view model into calendar cells and sends clicks
 * to the match center. In init, a deep link is handled first, and then an observer is attached to
 * `allMatches` with `observeForever`; `onCleared` removes it. Each update is filtered to the
 * selected competition when that competition is a single one, and `updateUI` picks a cell type
 * from each match status. The same pass sets the scroll target. Navigation and ticket actions run
 * only for MEN and WOMEN squads, and `onMatchCenterClick` is the one place that check is applied
 * before navigating.
 */
package com.cylario.squad.rankings.calendar

import android.net.Uri
import androidx.lifecycle.Observer
import com.cylario.core.SquadType
import com.cylario.core.analytics.MatchCenterSource
import com.cylario.core.analytics.MatchCenterType
import com.cylario.core.analytics.TicketSource
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo
import com.cylario.core.repositories.squad.MatchStatus
import com.cylario.core.repositories.squad.matchcenter.MatchCenterArgs
import com.cylario.core.repositories.squad.matchcenter.MatchCenterTab.Type
import com.cylario.squad.R
import com.cylario.squad.matchcenter.flow.MatchCenterFragmentArgs
import com.cylario.squad.matchcenter.flow.mapper.MatchUiMapper
import com.cylario.squad.rankings.CompetitionUI
import com.cylario.squad.rankings.RankingsViewModel
import com.cylario.squad.rankings.calendar.cells.MatchLastResultCell
import com.cylario.squad.rankings.calendar.cells.MatchLiveCell
import com.cylario.squad.rankings.calendar.cells.MatchNextCell
import com.cylario.squad.rankings.calendar.cells.MatchResultCell
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import org.koin.core.component.get
import org.koin.core.component.inject

class CalendarListViewModel(private val rankingsViewModel: RankingsViewModel) :
    BaseStateViewModel<List<Cell<*>>>() {

    /**
     * Resolved lazily, on first use in `updateUI`, which only runs once the observer delivers a
     * list.
     */
    private val matchUiMapper: MatchUiMapper by inject()
    /**
     * Ticket clicks go through this object, so its own `openUrl` and `showDialogMessage` events
     * are reached through this public property rather than through this view model.
     */
    val ticketsActionState: TicketsActionState by inject()

    /**
     * Set to the index of every LIVE or FINISHED match while cells are built, so the last one
     * wins: statuses FINISHED, FINISHED, LIVE, PRE_MATCH end at 2.
     */
    val scrollToPosition = SingleLiveEvent<Int>()

    /**
     * Declared above `init`, so it is already initialized when `init` reads `deepLinkItem`.
     */
    private val deepLinksRepository: DeepLinksRepository = get()

    /**
     * Carries URLs passed to `openWeb`.
     */
    val customTabsLiveData = SingleLiveEvent<String>()

    /**
     * A null `selectedCompetition` falls back to index 0, and `getOrNull` yields null when the
     * index is out of range, in which case the list passes through unfiltered. Only a
     * `SingleCompetitionUi` narrows the list to matches with its competition id; a null list
     * becomes empty in that branch but stays null otherwise.
     */
    private val observer = Observer<List<MatchItemWithTicketsInfo>> { list ->
        val selected =
            rankingsViewModel.competitionsInfo.value?.competitions?.getOrNull(rankingsViewModel.competitionsInfo.value?.selectedCompetition
                ?: 0)
        updateUI(
            if (selected is CompetitionUI.SingleCompetitionUi) {
                list?.filter {
                    it.matchItem.competitionId == selected.competitionEntity.id
                } ?: emptyList()
            } else list
        )
    }

    init {
        firstLoad()
        // The loading scene stays until the observer's first `updateUI` call replaces it with
        // content.
        baseDataState.showLoadingScene()

        // Runs before the observer is attached, so the deep-link navigation is requested before
        // any cells exist. For "12/x/345?tab=lineup" it opens match 345 of competition 12 on
        // LINEUPS, and an unknown or absent tab gives null, meaning no initial tab.
        if (deepLinkItem != null) {
            try {
                // Deep link path: <competitionId>/<...>/<matchId>, optional "tab" query parameter
                with(Uri.parse(deepLinkItem!!.id)) {
                    val competitionId = pathSegments[0]
                    val matchId = pathSegments[2]
                    val matchCenterTab = when (getQueryParameter("tab")) {
                        "lineup" -> Type.LINEUPS
                        "match_report" -> Type.NEWS
                        else -> null
                    }
                    onMatchCenterClick(matchId, competitionId, matchCenterTab)
                }
            } catch (e: Exception) {
                // Any parse failure, such as a path with fewer than three segments, discards the
                // stored item instead of retrying it later. The item is not cleared on success
                // here.
                deepLinksRepository.item = null
            }
        }

        // `observeForever` is not tied to a lifecycle, which is why `onCleared` has to remove this
        // observer.
        rankingsViewModel.allMatches.observeForever(observer)
    }

    /**
     * There is no separate subscription; data arrives only through the observer registered in
     * init.
     */
    override fun subscribeData(force: Boolean): Nothing? {
        return null
    }

    /**
     * `force` is ignored, and reloading is left to the rankings view model.
     */
    override fun loadData(force: Boolean) {
        rankingsViewModel.loadMatches()
    }

    override fun onCleared() {
        rankingsViewModel.allMatches.removeObserver(observer)
        super.onCleared()
    }


    /**
     * Read from the rankings view model on every access, never cached.
     */
    private val squadType
        get() = rankingsViewModel.squadType


    /**
     * Read live, so clearing the repository's item is seen immediately.
     */
    private val deepLinkItem
        get() = deepLinksRepository.item

    fun openWeb(url: String) {
        customTabsLiveData.value = url
    }

    /**
     * A null or empty list still calls `showContentScene`, with no cells, so the loading scene
     * never persists past the first update.
     */
    private fun updateUI(list: List<MatchItemWithTicketsInfo>?) {
        val matchesList = mutableListOf<Cell<*>>()
        if (!list.isNullOrEmpty()) {
            for (index in list.indices) {
                val matchItem = list[index]

                val match = RankingsMatchUI(
                    matchUi = matchUiMapper.mapFrom(matchItem.matchItem),
                    match = matchItem
                )

                // For squads other than MEN or WOMEN, the listeners are left unassigned here.
                if (isItemsClickable()) {
                    match.ticketsClickListener = {
                        ticketsActionState.onTicketsButtonClick(matchItem, TicketSource.CALENDAR)
                    }
                    // The match report opens the match center on the NEWS tab with the
                    // MATCH_REPORT type, while the general click uses the defaults.
                    match.matchReportClickListener = {
                        onMatchCenterClick(
                            match.match.matchItem.matchId,
                            match.match.matchItem.competitionId,
                            Type.NEWS,
                            MatchCenterType.MATCH_REPORT
                        )
                    }
                    match.matchCenterClickListener = {
                        onMatchCenterClick(
                            match.match.matchItem.matchId,
                            match.match.matchItem.competitionId
                        )
                    }
                }

                // ABANDONED and POSTPONED are shown like upcoming matches. This `when` is used as
                // a value without `else`, so a new `MatchStatus` value will not compile until it
                // is mapped here.
                matchesList.add(
                    when (match.match.matchItem.matchStatus) {
                        MatchStatus.ABANDONED,
                        MatchStatus.POSTPONED,
                        MatchStatus.PRE_MATCH -> {
                            MatchNextCell(match) {
                                onItemClicked(it.item)
                            }
                        }

                        MatchStatus.LIVE -> {
                            scrollToPosition.value = index
                            MatchLiveCell(
                                match = match,
                                ticketsVisible = isItemsClickable(),
                                onButtonClick = {
                                    onItemClicked(it.item)
                                }
                            )
                        }

                        MatchStatus.FINISHED -> {
                            scrollToPosition.value = index
                            // Only the match whose id equals `firstCompletedMatchId` gets the
                            // last-result cell, and only for clickable squads; every other
                            // finished match gets the plain result cell.
                            if (isItemsClickable() && match.match.matchItem.matchId == rankingsViewModel.firstCompletedMatchId.value) {
                                MatchLastResultCell(
                                    match = match,
                                    onButtonClick = {
                                        onItemClicked(it.item)
                                    }
                                )
                            } else {
                                MatchResultCell(
                                    match = match,
                                    onButtonClick = {
                                        onItemClicked(it.item)
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }
        baseDataState.showContentScene(matchesList)
    }

    /**
     * FINISHED and LIVE matches open the match center with the default tab and type, while
     * upcoming, postponed and abandoned matches ignore the click.
     */
    private fun onItemClicked(item: RankingsMatchUI) {
        when (item.match.matchItem.matchStatus) {

            MatchStatus.FINISHED -> {
                if (isItemsClickable() && item.match.matchItem.matchId == rankingsViewModel.firstCompletedMatchId.value) {
                    onMatchCenterClick(
                        item.match.matchItem.matchId,
                        item.match.matchItem.competitionId,
                    )
                } else {
                    onMatchCenterClick(
                        item.match.matchItem.matchId,
                        item.match.matchItem.competitionId
                    )
                }
            }

            MatchStatus.LIVE -> {
                onMatchCenterClick(item.match.matchItem.matchId, item.match.matchItem.competitionId)
            }

            else -> Unit
        }
    }

    /**
     * The defaults open the plain match center on its initial tab. The early return also covers
     * deep links, so for squads that are not clickable, nothing is navigated.
     */
    private fun onMatchCenterClick(
        matchId: String,
        competitionId: String,
        tab: Type? = null,
        type: MatchCenterType = MatchCenterType.MATCH_CENTER
    ) {
        if (!isItemsClickable()) return
        navigate(
            NavigationCommand.To(
                R.id.action_calendarFragment_to_matchCenterFragment,
                MatchCenterFragmentArgs(
                    MatchCenterArgs(
                        matchId = matchId,
                        competitionId = competitionId,
                        initialTab = tab,
                        matchCenterType = type,
                        source = MatchCenterSource.CALENDAR
                    )
                ).toBundle()
            )
        )
    }

    /**
     * Only MEN and WOMEN squads get ticket, report and match-center actions; every other squad
     * type sees display-only cells.
     */
    private fun isItemsClickable() = squadType == SquadType.MEN || squadType == SquadType.WOMEN
}
