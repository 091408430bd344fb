/*
 * Builds the tab list and competition picker once in init from the squad's configured
 * competitions, then starts loading matches. Screens observe the LiveData fields.
 * selectCompetition changes the picked index and re-sends the tabs, and standings read
 * selectedCompetitions when built. Matches always cover every configured competition, whatever is
 * picked.
 */
package com.cylario.squad.rankings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cylario.core.SquadType
import com.cylario.core.di.ApiQualifiersMapper
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo
import com.cylario.core.utils.TypedKeyQualifier
import com.cylario.squad.R
import com.cylario.squad.rankings.calendar.interactors.GetMatchesInteractor
import com.galvimex.coreui.viewmodel.BaseViewModel
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The calendar and standings of a squad: the tabs (opening on the one the menu asked for), the
 * competition picker ("all" first when the squad plays several) and the squad's matches, from the
 * squad's sports-data provider.
 */
class RankingsViewModel(
    val squadType: SquadType,
    initialTab: MenuType,
    initialCompetition: CompetitionEntity?,
    private val teamId: String
) : BaseViewModel() {

    private val drawerMenuRepository: DrawerMenuRepository by inject()
    /**
     * The implementation is chosen by a qualifier naming the API that ApiQualifiersMapper maps
     * this squad to, so each squad's matches come from its own provider.
     */
    private val getMatchesInteractor: GetMatchesInteractor = get(
        TypedKeyQualifier(GetMatchesInteractor::class, get<ApiQualifiersMapper>().mapFrom(squadType).name)
    )
    /**
     * Read once at construction; later config changes don't reach this view model.
     */
    private val competitions: List<CompetitionEntity> = get<ConfigProvider>().config.getCompetitions(squadType)

    private val _tabs = MutableLiveData<List<RankingsTab>>()
    private val _openTab = MutableLiveData<Int>()
    private val _competitionsInfo = MutableLiveData<CompetitionsInfo>()
    private val _allMatches = MutableLiveData<List<MatchItemWithTicketsInfo>>()
    private val _firstCompletedMatchId = MutableLiveData<String?>()

    val tabs: LiveData<List<RankingsTab>> = _tabs
    val openTab: LiveData<Int> = _openTab
    val competitionsInfo: LiveData<CompetitionsInfo> = _competitionsInfo
    val allMatches: LiveData<List<MatchItemWithTicketsInfo>> = _allMatches

    /**
     * The latest finished match, shown as the last result.
     */
    val firstCompletedMatchId: LiveData<String?> = _firstCompletedMatchId

    /**
     * The competitions of the standings page: the picked one, or all of them.
     */
    val selectedCompetitions: List<CompetitionEntity>
        get() = when (val selected = _competitionsInfo.value?.let { it.competitions.getOrNull(it.selectedCompetition) }) {
            is CompetitionUI.SingleCompetitionUi -> listOf(selected.competitionEntity)
            else -> competitions
        }

    init {
        val tabList = listOf(
            RankingsTab(RankingsTab.Type.CALENDAR_AND_RESULTS, R.string.squad_calendar),
            RankingsTab(RankingsTab.Type.STANDINGS, R.string.squad_standings)
        )
        // With two or more competitions the picker starts with an "all" entry: A and B give [All,
        // A, B]. One competition gives [A] alone; none gives an empty list.
        val competitionsUi = competitions.map { CompetitionUI.SingleCompetitionUi(it) }.let {
            if (it.size > 1) listOf(CompetitionUI.AllCompetitionsUI) + it else it
        }
        // The initial pick is found by id. A null initial competition, or one not in the list,
        // gives -1, raised to 0: the "all" entry or the only competition. With [All, A, B] and B
        // passed, the index is 2.
        _competitionsInfo.value = CompetitionsInfo(
            competitionsUi.indexOfFirst {
                it is CompetitionUI.SingleCompetitionUi && it.competitionEntity.id == initialCompetition?.id
            }.coerceAtLeast(0),
            competitionsUi
        )
        _tabs.value = tabList
        // Opens the standings tab (index 1) only for MenuType.STANDINGS; every other menu type
        // opens the calendar (index 0).
        _openTab.value = tabList.indexOfFirst {
            it.type == if (initialTab == MenuType.STANDINGS) RankingsTab.Type.STANDINGS else RankingsTab.Type.CALENDAR_AND_RESULTS
        }
        loadMatches()
    }

    fun openDrawer() {
        drawerMenuRepository.openDrawer()
    }

    /**
     * Picks a competition; the pages are built again for it.
     */
    fun selectCompetition(index: Int) {
        val info = _competitionsInfo.value ?: return
        if (index !in info.competitions.indices) return
        _competitionsInfo.value = info.copy(selectedCompetition = index)
        // Re-sends the unchanged list so that tab observers run again.
        _tabs.value = _tabs.value
    }

    fun loadMatches() {
        // The earlier load is disposed first, so only the latest load can set the match LiveData.
        disposable?.dispose()
        setDisposable(
            getMatchesInteractor.getMatches(true, teamId, competitions, squadType, null)
                .observeOnMain()
                .subscribe({ matches ->
                    _firstCompletedMatchId.value = matches.lastOrNull { it.matchItem.isFinished }?.matchItem?.matchId
                    _allMatches.value = matches
                }, {
                    // A failed load shows no matches but leaves the last completed match id
                    // unchanged.
                    _allMatches.value = emptyList()
                })
        )
    }
}
