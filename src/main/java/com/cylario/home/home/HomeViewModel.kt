/*
 * Builds the home screen's list of cells page by page and turns taps on those cells into
 * navigation commands and one-shot events for the view. Each page is requested through a
 * pagination handler that calls loadHome. loadHome pulls content from the interactor, keeps the
 * already shown match box when the fresh one is still loading or failed, maps the entities to
 * cells and attaches click listeners by cell type. As a lifecycle observer, the class starts and
 * stops the handler's auto refresh on resume and pause, and clears any pending radio request on
 * pause. Shop and ticket links, radio playback and deep links are resolved here and handed to the
 * view through SingleLiveEvent fields. onCleared releases the account observer, the shop request
 * and the handler.
 */
package com.cylario.home.home

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.cylario.core.OpenWebParams
import com.cylario.core.SquadType
import com.cylario.core.analytics.CartItem
import com.cylario.core.analytics.MatchCenterSource
import com.cylario.core.analytics.MatchCenterType
import com.cylario.core.analytics.TicketSource
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.radio.RadioManager
import com.cylario.core.radio.TrackEntity
import com.cylario.core.radio.competitionId
import com.cylario.core.radio.matchDate
import com.cylario.core.radio.matchId
import com.cylario.core.radio.matchTitle
import com.cylario.core.radio.seasonId
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.home.ContentState
import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.HomeItemEntity
import com.cylario.core.repositories.home.HomeMatchBoxEntity
import com.cylario.core.repositories.home.HomePopUpEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.profile.models.ShopType
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.repositories.squad.matchcenter.MatchCenterArgs
import com.cylario.core.repositories.squad.matchcenter.MatchCenterTab
import com.cylario.core.utils.ResourceProvider
import com.cylario.home.MainActivityViewModel
import com.cylario.home.R
import com.cylario.home.home.cells.CellBottomArrowable
import com.cylario.home.home.cells.HomeMatchCell
import com.cylario.home.home.cells.HomeMatchboxCell
import com.cylario.home.home.cells.HomePreMatchCell
import com.cylario.home.home.interactors.HomeInteractor
import com.cylario.home.home.models.HomeUI
import com.cylario.home.home.models.HomeUiMapper
import com.cylario.home.home.models.RadioEntity
import com.cylario.home.menu.DrawerMenuViewModel
import com.cylario.squad.matchcenter.flow.MatchCenterFragmentArgs
import com.cylario.squad.manofthematch.ManOfTheMatchFragmentArgs
import com.cylario.squad.players.details.common.PlayerDetailsFragmentArgs
import com.cylario.squad.rankings.calendar.TicketsActionState
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.fragments.WebViewFragmentArgs
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.pagination.AutorefreshPaginationHandlerImpl
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The drawer menu view model handles calendar and standings navigation, and the activity view
 * model shows the radio dialog. The base state class holds a list of Cell as its content, and
 * every other dependency is resolved through Koin.
 */
class HomeViewModel(
    private val drawerMenuViewModel: DrawerMenuViewModel,
    private val activityViewModel: MainActivityViewModel
) : BaseStateViewModel<List<Cell<*>>>(),
    LifecycleObserver
{

    companion object {
        const val PAGE_SIZE = 5
    }

    // Holds only the latest shop or tickets URL request: each click disposes the previous one, so
    // a slow earlier result cannot open a page after a newer click, and onCleared disposes
    // whatever is still pending.
    private var webDisposable: Disposable? = null

    // One-shot URL for the view to open outside the app's web view. It carries non-empty jersey
    // links and any external link that openExternalUrl does not route elsewhere.
    val customTabsLiveData = SingleLiveEvent<String>()

    private val homeInteractor: HomeInteractor by inject()
    private val radioManager: RadioManager by inject()
    private val homeUiMapper: HomeUiMapper by inject()
    private val drawerMenuRepository: DrawerMenuRepository by inject()
    private val configProvider: ConfigProvider by inject()
    private val resourceProvider: ResourceProvider by inject()
    private val oneTrustRepository: OneTrustRepository by inject()
    // Resolved eagerly by the named qualifier rather than lazily, because the pagination handler
    // below reads it during construction.
    private val startPage = get<Int>(named("home_start_page"))
    private val settingsRepository: SettingsRepository by inject()
    val arrowClick: SingleLiveEvent<Any> = SingleLiveEvent()
    val ticketsActionState: TicketsActionState by inject()
    private val prefs: PrefsUtils by inject()

    // Built with the shared baseDataState, loadHome as the page loader, observerUI, a Long value
    // of 30 and the first page. The init block calls loadNextPage, so this field must stay
    // declared above init.
    private val paginationHandler = AutorefreshPaginationHandlerImpl(
        baseDataState, { page -> loadHome(page) }, observerUI, 30.toLong(), startPage
    )

    val profileRepository = get<ProfileRepository>()
    val loginSucceeded = SingleLiveEvent<Boolean>()
    val newsClickEvent = SingleLiveEvent<NewsEntity>()
    val showLiveAudioMessageDialog = SingleLiveEvent<TrackEntity>()
    internal val matchBoxPosition = MutableLiveData<Int>()

    // The first account emission only sets loginSucceeded to false, because its value is still
    // null. A later emission with a non-null account sets it to true, and a null account sets it
    // to false, so the account already present at creation never counts as a fresh login.
    private val tokenObserver = Observer<AccountEntity?> {
        loginSucceeded.value = it != null && loginSucceeded.value != null
    }

    val openLoginLiveData = SingleLiveEvent<OpenWebParams>()

    val interstitialData = SingleLiveEvent<HomePopUpEntity>()

    val onClicked = SingleLiveEvent<ClickItem<*>>()

    val onTriviaClicked = SingleLiveEvent<Unit>()

    val openRadioLiveData = MutableLiveData<RadioEntity?>()

    private val config: ConfigEntity
        get() = configProvider.config

    // Rebuilt on each read from the cells currently shown: only HomeUI cells with an item entity
    // are kept, and the result is an empty list before the first page arrives. loadHome uses it to
    // find the match box that is already on screen.
    val contentItems: List<HomeItemEntity>
        get() {
            return baseDataState.contentData.value
                ?.filter { it.data is HomeUI }
                ?.mapNotNull { (it.data as HomeUI).itemEntity }
                ?: listOf()

        }

    // observeForever is not tied to any lifecycle, so onCleared must remove tokenObserver. The
    // loading scene is set before the first page is requested so the screen shows it until the
    // handler delivers content.
    init {
        profileRepository.account.observeForever(tokenObserver)
        baseDataState.showLoadingScene()
        loadNextPage()
        if(!prefs.isOnboardingShown()) {
            prefs.setOnBoardingShown(true)
        }
    }

    fun openOneTrust(activity: Activity) {
        oneTrustRepository.showOneTrust(activity)
    }

    fun loadNextPage() {
        paginationHandler.loadNextPage()
    }

    // The force flag is ignored; every reload is delegated to the pagination handler in the same
    // way.
    override fun reloadData(force: Boolean) {
        paginationHandler.reloadData()
    }

    // Every requested page is tracked in analytics before fetching. The first doOnError puts
    // baseDataState into its error handling, and the error still travels downstream to the
    // pagination handler.
    private fun loadHome(page: Int): Observable<List<Cell<*>>> {
        analytics.trackHomeScroll(page)
        return homeInteractor.getHomeContent(page)
            .observeOnMain()
            .doOnError { baseDataState.handleError() }
            .map {
                // A var because the match box entry may be swapped for a rebuilt one below.
                var list = it.list

                // Posted on every page result, so the view gets whatever pop-up entity comes with
                // each loaded page.
                interstitialData.value = it.popUpEntity

                //hooking list for updating MatchBox cells
                val mbIndex = list.indexOfFirst { it.homeItem is HomeMatchBoxEntity }
                // getOrNull turns an index of -1 (no match box on this page) into null, which
                // skips the whole replacement.
                val mb = list.getOrNull(mbIndex)?.homeItem as? HomeMatchBoxEntity
                // If the page returns [A, MB(LOADING), B] while a match box with data is already
                // shown, the result is [A, rebuilt old MB, B]. The rebuilt entry is a copy of the
                // shown match box made with the fresh contentState, so the shown matches stay
                // visible while the new state is loading or failed.
                if (mb != null && (mb.contentState == ContentState.LOADING
                        || mb.contentState == ContentState.ERROR)
                    ) {
                    // Reads the cells still on screen, which this page's result has not yet
                    // replaced.
                    val mbInList = contentItems.firstOrNull { it is HomeMatchBoxEntity } as? HomeMatchBoxEntity

                    if (mbInList != null) {
                        list = list.toMutableList().also {
                            // Removing and inserting at the same index keeps the match box in its
                            // position and reuses the fresh entry's layout type.
                            val mbLayoutType = it.removeAt(mbIndex).layoutType
                            it.add(mbIndex, HomeEntity(mbLayoutType, mbInList.copy(mb.contentState)))
                        }
                    }
                }

                list
            }
            .map { homeUiMapper.mapHome(it) }
            .map {
                // Listeners are attached to the freshly mapped cells on every load, so each page
                // and each reload gets working callbacks. News taps go through onNewsItemClick,
                // and every other click is forwarded through onClicked.
                homeUiMapper.mapCells(it, { item ->
                    this@HomeViewModel.onNewsItemClick(item)
                }, prefs) { clickItem ->
                        onClicked.value = clickItem
                }.apply {
                    filterIsInstance<CellBottomArrowable>()
                        .forEach { cell ->
                            cell.arrowClickListener = { onTopCellArrowClick() }
                        }
                    // All four match center callbacks use the MATCHDAY source and differ only in
                    // initial tab and match center type; the plain match center callback passes no
                    // tab, so initialTab is null.
                    filterIsInstance<HomeMatchCell>()
                        .forEach { cell ->
                            cell.matchCenterClickListener = {
                                this@HomeViewModel.onMatchCenterClick(
                                    it.matchId,
                                    it.competitionId,
                                    matchCenterType = MatchCenterType.MATCH_CENTER,
                                    source = MatchCenterSource.MATCHDAY
                                )
                            }
                            cell.matchReportClickListener = {
                                this@HomeViewModel.onMatchCenterClick(
                                    it.matchId,
                                    it.competitionId,
                                    MatchCenterTab.Type.NEWS,
                                    matchCenterType = MatchCenterType.MATCH_REPORT,
                                    source = MatchCenterSource.MATCHDAY
                                )
                            }
                            cell.highlightsClickListener = {
                                this@HomeViewModel.onMatchCenterClick(
                                    it.matchId,
                                    it.competitionId,
                                    MatchCenterTab.Type.HIGHLIGHTS,
                                    matchCenterType = MatchCenterType.MATCH_CENTER,
                                    source = MatchCenterSource.MATCHDAY
                                )
                            }
                            cell.matchStatClickListener = {
                                this@HomeViewModel.onMatchCenterClick(
                                    it.matchId,
                                    it.competitionId,
                                    MatchCenterTab.Type.STATISTICS,
                                    matchCenterType = MatchCenterType.MATCH_CENTER,
                                    source = MatchCenterSource.MATCHDAY
                                )
                            }
                            // The match id and sponsor from the cell are passed straight into the
                            // man of the match screen's arguments.
                            cell.manOfMatchClickListener = { matchId, sponsor ->
                                navigate(
                                    NavigationCommand.To(
                                        R.id.action_homeFragment_to_manOfTheMatchFragment,
                                        ManOfTheMatchFragmentArgs(matchId, sponsor).toBundle()
                                    )
                                )
                            }
                            // Empty jersey URLs are dropped, so the view never gets an empty
                            // custom tab request.
                            cell.jerseyButtonClickListener = {
                                if(it.isNotEmpty()) {
                                    customTabsLiveData.value = it
                                }
                            }
                            cell.liveAudioClickListener = { match, radioUrl ->
                                openRadioLiveData.value = RadioEntity(radioUrl, match)
                            }
                        }

                    // Tapping the box itself opens the calendar for the tapped item's competition
                    // through the drawer menu view model.
                    filterIsInstance<HomeMatchboxCell>()
                        .forEach { cell ->
                            cell.itemClickListener = {
                                drawerMenuViewModel.openCalendar(it.competitionId)
                            }
                            // Restores the pager position saved in matchBoxPosition, so a rebuild
                            // after a refresh keeps the page the user was on. The position is 0 on
                            // the first load.
                            val pos = matchBoxPosition.value ?: 0
                            cell.currentPosition = pos
                            // Stores the new page in matchBoxPosition first, then reads it back
                            // into the cell, so the cell and the saved value stay equal.
                            cell.pageChangeListener = { pos ->
                                matchBoxPosition.value = pos
                                cell.currentPosition = matchBoxPosition.value ?: 0
                            }
                            // A refresh from the box reloads all pages through the handler, not
                            // just the box.
                            cell.refreshListener = {
                                reloadData()
                            }
                            // Each match inside the box gets its own callbacks with the HOME
                            // source. Ticket taps go through the shared tickets action state
                            // rather than navigation.
                            cell.data.matches.forEach { it ->
                                it.ticketsClickListener = {
                                    ticketsActionState.onTicketsButtonClick(it.match, TicketSource.HOME)
                                }
                                it.matchReportClickListener = {
                                    this@HomeViewModel.onMatchCenterClick(
                                        it.match.matchItem.matchId,
                                        it.match.matchItem.competitionId,
                                        MatchCenterTab.Type.NEWS,
                                        matchCenterType = MatchCenterType.MATCH_REPORT,
                                        source = MatchCenterSource.HOME
                                    )

                                }
                                it.matchCenterClickListener = {
                                    this@HomeViewModel.onMatchCenterClick(
                                        it.match.matchItem.matchId,
                                        it.match.matchItem.competitionId,
                                        matchCenterType = MatchCenterType.MATCH_CENTER,
                                        source = MatchCenterSource.HOME
                                    )

                                }
                            }
                        }

                    filterIsInstance<HomePreMatchCell>()
                        .forEach { cell ->
                            cell.playerClickListener = { playerId ->
                                this@HomeViewModel.onPlayerClick(playerId)
                            }
                            // A missing match or competition id is passed on as an empty string,
                            // because onMatchCenterClick requires non-null ids.
                            cell.previewClickListener = {
                                this@HomeViewModel.onMatchCenterClick(
                                    it.matchId ?: "",
                                    it.competitionId ?: "",
                                    MatchCenterTab.Type.NEWS,
                                    matchCenterType = MatchCenterType.MATCH_PREVIEW,
                                    source = MatchCenterSource.HOME
                                )

                            }
                            cell.programClickListener = { openUrl(cell.data.matchProgramUrl ?: "") }
                        }
                }
            }
            .doOnError { Log.d("home", "home error ", it) }
    }

    fun stopRadio() {
        radioManager.stop()
    }

    // A new track is built only when the radio manager reports it is stopped; otherwise the
    // activity's radio dialog is shown. With a match, the subtitle reads "Home - Away" and the
    // match metadata is attached. Without one, as from testRadio, the subtitle is "Test radio".
    fun playRadio(radioEntity: RadioEntity) {
        if(radioManager.isStopped) {
            if(radioEntity.match != null) {
                showLiveAudioMessageDialog.value = TrackEntity(
                    0L,
                    radioEntity.radioUrl,
                    resourceProvider.getString(R.string.home_match_live_audio),
                    "${radioEntity.match.homeTeam.name} - ${radioEntity.match.awayTeam.name}"
                ).apply {
                    competitionId = radioEntity.match.competitionId
                    matchId = radioEntity.match.matchId
                    // Formatted as day, month and year in UTC, so a late evening kick-off in
                    // another time zone can show the neighbouring day.
                    matchDate = optaDateFormat.format(radioEntity.match.date)
                    matchTitle = "${radioEntity.match.homeTeam.name} vs ${radioEntity.match.awayTeam.name}"
                    // The season comes from the first men's competition whose id matches the
                    // match's competition; it stays null when there is no match.
                    seasonId = config.getCompetitions(SquadType.MEN).firstOrNull { it.id == radioEntity.match.competitionId }?.seasonId
                }
            } else {
                showLiveAudioMessageDialog.value = TrackEntity(
                    0L,
                    radioEntity.radioUrl,
                    resourceProvider.getString(R.string.home_match_live_audio),
                    "Test radio"
                )
            }

        } else {
            activityViewModel.showRadioDialog()
        }
    }

    fun openDrawer() {
        drawerMenuRepository.openDrawer()
    }

    fun onStandingsClick(competition: CompetitionEntity) {
        drawerMenuViewModel.openStandings(competition)
    }

    private fun onTopCellArrowClick() {
        arrowClick.value = Any()
    }

    fun openLogin(openWebParams: OpenWebParams) {
        openLoginLiveData.value = openWebParams
    }

    // Builds an entity with no match, so playRadio takes its "Test radio" branch.
    fun testRadio(url: String) {
        openRadioLiveData.value = RadioEntity(radioUrl = url)
    }

    // A missing layout type is tracked as an empty string before the news event is posted.
    fun onNewsItemClick(item: NewsEntity) {
        analytics.trackHomeContent(item.type, item.layoutType ?: "")
        newsClickEvent.value = item
    }

    private fun onPlayerClick(playerId: String) {
        navigate(
            NavigationCommand.To(
                R.id.action_homeFragment_to_playerDetailsFragment,
                PlayerDetailsFragmentArgs(playerId, SquadType.MEN).toBundle()
            )
        )
    }

    // Every match center route in this class passes through here. The tab defaults to null, and
    // the arguments are wrapped in MatchCenterArgs inside the fragment's bundle.
    private fun onMatchCenterClick(matchId: String,
                                   competitionId: String,
                                   tab: MatchCenterTab.Type? = null,
                                   matchCenterType: MatchCenterType,
                                   source: MatchCenterSource) {
        navigate(
            NavigationCommand.To(
                R.id.action_homeFragment_to_matchCenterFragment,
                MatchCenterFragmentArgs(
                        MatchCenterArgs(
                            matchId = matchId,
                            competitionId = competitionId,
                            initialTab = tab,
                            matchCenterType = matchCenterType,
                            source = source
                        )
                    )
                    .toBundle()
            )
        )
    }


    // Opens the given URL in the in-app web view destination.
    fun openUrl(url: String) {
        navigate(
            NavigationCommand.To(
                R.id.action_homeFragment_to_webViewFragment2,
                WebViewFragmentArgs(url).toBundle()
            )
        )
    }

    // Declared after init but read only in playRadio, after construction has finished. The English
    // locale keeps the digit format fixed whatever the device language.
    private val optaDateFormat = SimpleDateFormat("dd MM yyyy", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun openExternalUrl(url: String) {
        // The trivia check must come before the generic "cylario" branch, since both match the
        // same prefix.
        if(url.startsWith("cylario") && Uri.parse(url).host == "trivia") {

            try {
                //open trivia
                onTriviaClicked.value = Unit
                return
            } catch(ex: Exception) {}

        }

        if(url.startsWith("cylario")) {

            try {
                val uri = Uri.parse(url)
                //open match center via deep link
                val competitionId = uri.pathSegments[0]
                val matchId = uri.pathSegments[2]

                onMatchCenterClick(
                    matchId,
                    competitionId,
                    matchCenterType = MatchCenterType.MATCH_CENTER,
                    source = MatchCenterSource.HOME
                )
                return
            } catch(ex: Throwable) {}
        }

        // open external url in custom tabs
        customTabsLiveData.value = url
    }

    // The URL is first passed through the profile repository's formatUrl and then opened in the
    // in-app web view.
    private fun openExternalUrlWithRedirect(url: String) {
        openUrl(profileRepository.formatUrl(url))
    }

    // On success, the shop-built tickets URL is opened. On failure, the configured tickets URL for
    // the current language is opened through formatUrl instead. Both paths record the cart click
    // together with the login state.
    fun onTicketsClick() {
        webDisposable?.dispose()
        webDisposable = profileRepository.buildShopsUrl(ShopType.TICKETS)
            .observeOnMain()
            .subscribe({ url ->
                analytics.trackCartItemClick(CartItem.TICKETS, url, profileRepository.isLoggedIn())
                openUrl(url)
            }, {
                val tickets = config.getTickets(settingsRepository.getCurrentLanguage())
                analytics.trackCartItemClick(CartItem.TICKETS, tickets, profileRepository.isLoggedIn())
                openExternalUrlWithRedirect(tickets)
            })
    }

    // Same flow as onTicketsClick, using the SHOP type and the configured shop URL as the
    // fallback.
    fun onStoreClick() {
        webDisposable?.dispose()
        webDisposable = profileRepository.buildShopsUrl(ShopType.SHOP)
            .observeOnMain()
            .subscribe({ url ->
                analytics.trackCartItemClick(CartItem.STORE, url, profileRepository.isLoggedIn())
                openUrl(url)
            }, {
                val shop = config.getShop(settingsRepository.getCurrentLanguage())
                analytics.trackCartItemClick(CartItem.STORE, shop, profileRepository.isLoggedIn())
                openExternalUrlWithRedirect(shop)
            })
    }

    // Auto refresh runs only while the observed lifecycle is resumed.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        paginationHandler.resumeAutoRefresh()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // MutableLiveData redelivers its last value to new observers, so clearing it stops a stale
        // radio request from replaying when the screen returns.
        openRadioLiveData.value = null
        paginationHandler.pauseAutoRefresh()
    }

    // The account observer must be removed by hand, since observeForever would otherwise keep this
    // view model referenced after it is cleared.
    override fun onCleared() {
        profileRepository.account.removeObserver(tokenObserver)
        webDisposable?.dispose()
        super.onCleared()
        paginationHandler.clear()
    }

    // data is loaded through the pagination handler
    override fun subscribeData(force: Boolean): Disposable? = null
}
