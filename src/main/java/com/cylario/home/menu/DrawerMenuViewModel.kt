/*
 * Drives the drawer menu: repository menu items are mapped into UI items with a profile header on
 * top, and taps, deep links and repository requests become selection changes and navigation
 * events. The only menu state is the menuItems LiveData. selectItem, setExpandItem and
 * replaceMenuItem rebuild that list on each change instead of mutating entries. The UI observes
 * single-shot events for internal navigation, custom tabs, trivia, login and drawer actions. Each
 * time menu items arrive, a pending deep link picks the screen, otherwise Home opens. Every
 * subscription and the forever account observer are released in onCleared.
 */
package com.cylario.home.menu

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.findSquadType
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinkType
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.drawermenu.DrawerMenuAction
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.AccountEntity
import com.cylario.core.repositories.profile.models.ShopType
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.home.R
import com.cylario.profile.ProfileNavFragmentArgs
import com.cylario.squad.rankings.RankingsFragmentArgs
import com.galvimex.coreui.fragments.WebViewFragmentArgs
import com.galvimex.coreui.navigation.MenuDirection
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.getValueOrEmpty
import com.galvimex.coreui.viewmodel.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.core.component.get
import org.koin.core.component.inject

class DrawerMenuViewModel : BaseViewModel() {

    /**
     * Holds only the latest shop or tickets URL request. openWebView disposes it before starting
     * another, so a slower earlier request cannot navigate after a newer tap.
     */
    private var webDisposable: Disposable? = null
    private val drawerMenuRepository: DrawerMenuRepository = get()
    private val menuMapper: DrawerMenuMapper = get()

    /**
     * Starts empty until the repository emits. After addHeaderItem runs, the header is always the
     * first entry.
     */
    val menuItems = MutableLiveData<List<MenuItemUI>>()
    val customTabsLiveData = SingleLiveEvent<String>()
    val drawerMenuAction = SingleLiveEvent<DrawerMenuAction>()
    val isDrawerEnabled = MutableLiveData<Boolean>()
    /**
     * Holds the action, menu-to-open and drawer-enabled streams. The menu-items subscription is
     * kept in the inherited disposable instead.
     */
    private val drawerMenuDisposable = CompositeDisposable()
    private val initialMenuItemId = MenuId.HOME.key

    private val configProvider by inject<ConfigProvider>()
    private val settingsRepository by inject<SettingsRepository>()
    private val profileRepository by inject<ProfileRepository>()
    private val deepLinksRepository: DeepLinksRepository = get()
    private val resourceProvider: ResourceProvider = get()

    val navigationDirection = SingleLiveEvent<MenuDirection.Internal>()
    val onTriviaClicked = SingleLiveEvent<Unit>()
    val openLoginLiveData = SingleLiveEvent<OpenWebParams>()

    /**
     * Read from the provider on every access, so URL and competition lookups always see the
     * current config.
     */
    private val config: ConfigEntity
        get() = configProvider.config

    /**
     * Re-read on every access. A non-null value also changes reselect handling in
     * setSelectSimpleItem.
     */
    private val deepLinkItem: DeepLinkEntity?
        get() = deepLinksRepository.getItem()

    /**
     * Rebuilds only the header and keeps the current items. If the account changes before menu
     * items load, the list becomes the header alone.
     */
    private val accountObserver = Observer<AccountEntity?> { entity ->
        val user = entity?.user
        menuItems.value = addHeaderItem(user, menuItems.value.orEmpty())
    }

    init {
        // Each emission replaces the whole list, re-adding the header from the account's current
        // value, so selection and expansion are reset. The deep link check then repeats on every
        // emission.
        disposable = observeOnMain(drawerMenuRepository.getMenuItems()).subscribe(
                { menuItems ->
                    val user = profileRepository.account.value?.user
                    this.menuItems.value = addHeaderItem(user, menuMapper.map(menuItems))
                    val deepLink = deepLinkItem
                    if (deepLink != null) {
                        handleDeepLink(deepLink)
                        // After routing the deep link, the drawer is closed so the target screen
                        // is visible.
                        onItemReselect()
                    } else {
                        openMenu(initialMenuItemId)
                    }
                },
                { error -> Log.e("DrawerMenuViewModel", "Failed to load menu items", error) }
        )
        drawerMenuDisposable.add(
                observeOnMain(drawerMenuRepository.getDrawerMenuActions())
                        .subscribe {
                            drawerMenuAction.value = it
                        }
        )
        drawerMenuDisposable.add(
                observeOnMain(drawerMenuRepository.getMenuToOpen()).subscribe {
                    openMenu(it)
                }
        )
        drawerMenuDisposable.add(
                observeOnMain(drawerMenuRepository.isDrawerEnabled()).subscribe {
                    isDrawerEnabled.value = it
                }
        )
        // The view model has no lifecycle owner, so it observes forever. The matching
        // removeObserver in onCleared is required to avoid leaking this instance.
        profileRepository.account.observeForever(accountObserver)
    }

    fun openLogin(openWebParams: OpenWebParams) {
        openLoginLiveData.value = openWebParams
    }

    /**
     * Maps a deep link type to a menu id and reuses openMenu. MATCH and SCHEDULE both land on the
     * men's calendar and results screen. Analytics is not tracked on this path.
     */
    fun handleDeepLink(deepLinkItem: DeepLinkEntity) {
        when (deepLinkItem.type) {
            DeepLinkType.NEWS -> openMenu(MenuId.NEWS.key)
            DeepLinkType.VIDEO -> openMenu(MenuId.VIDEOS.key)
            DeepLinkType.PODCAST -> openMenu(MenuId.PODCASTS.key)
            DeepLinkType.GALLERY -> openMenu(MenuId.GALLERY.key)
            DeepLinkType.MATCH -> openMenu(MenuId.MEN_CALENDAR_RESULTS.key)
            DeepLinkType.LOGIN -> openMenu(MenuId.PROFILE.key)
            DeepLinkType.STANDINGS -> openMenu(MenuId.MEN_STANDINGS.key)
            DeepLinkType.SCHEDULE -> openMenu(MenuId.MEN_CALENDAR_RESULTS.key)
            DeepLinkType.SETTINGS -> openMenu(MenuId.SETTINGS.key)
            // Home is selected and navigated to first. The trivia id then only closes the drawer
            // and fires onTriviaClicked, without selecting or navigating.
            DeepLinkType.TRIVIA -> {
                openMenu(MenuId.HOME.key)
                openMenu(MenuId.TRIVIA.key)
            }
            else -> Unit // Otherwise, should stay where it was before.
        }
    }

    fun onMenuItemClick(menuId: String) {
        analytics.trackMenu(menuId)
        openMenu(menuId)
    }

    /**
     * The login state is read twice: once for user tracking and once to decide on account
     * tracking. Routing through onMenuItemClick also records the menu tap.
     */
    private fun onProfileClick() {
        analytics.trackUser(profileRepository.isLoggedIn())
        if (profileRepository.isLoggedIn()) {
            analytics.trackUserAccount()
        }
        onMenuItemClick(MenuId.PROFILE.key)
    }

    private fun onTicketsClick() {
        // The config URL is read here only for analytics. The page actually opened is built by
        // openWebView and may differ.
        val url = ticketsUrl
        analytics.trackTickets(profileRepository.isLoggedIn(), url)
        openMenu(MenuId.TICKETS.key)
    }

    private fun onShopClick() {
        val url = shopUrl
        analytics.trackShop(profileRepository.isLoggedIn(), url)
        openMenu(MenuId.SHOP.key)
    }

    /**
     * Tickets, shop, profile and trivia bypass the menu list. Any other id is looked up in the
     * current list. An unknown id, or any id before items have loaded, does nothing because
     * findMenuItem returns null.
     */
    private fun openMenu(menuId: String) {
        if (menuId == MenuId.TICKETS.key) {
            menuItems.value = selectItem(MenuId.TICKETS.key, menuItems.getValueOrEmpty())
            openWebView(ShopType.TICKETS)
        } else if (menuId == MenuId.SHOP.key) {
            menuItems.value = selectItem(MenuId.SHOP.key, menuItems.getValueOrEmpty())
            openWebView(ShopType.SHOP)
        } else if (menuId == MenuId.PROFILE.key) {
            menuItems.value = selectItem(MenuId.PROFILE.key, menuItems.getValueOrEmpty())
            // Profile opens in its own graph with fixed login parameters, whatever the login
            // state.
            navigateTo(MenuDirection.Internal(R.navigation.profile_graph, ProfileNavFragmentArgs(
                LoginParams(
                    "app_and_bm",
                    false
                )
            ).toBundle()))
        } else if (menuId == MenuId.TRIVIA.key) {
            drawerMenuRepository.closeDrawer()
            onTriviaClicked.value = Unit
        } else {
            findMenuItem(menuId)?.let { selectMenu(it) }
        }
    }

    fun openHome() {
        openMenu(MenuId.HOME.key)
    }

    /**
     * Always selects the men's standings entry, even when the competition belongs to another
     * squad.
     */
    fun openStandings(competition: CompetitionEntity) {
        menuItems.value = selectItem(MenuId.MEN_STANDINGS.key, menuItems.value.orEmpty())
        val directions = MenuDirection.Internal(
                R.navigation.calendar_and_results_graph,
                RankingsFragmentArgs(
                        squadType = SquadType.MEN,
                        tabId = MenuType.STANDINGS,
                        competition = competition
                ).toBundle()
        )
        navigateTo(directions)
    }

    /**
     * The squad type comes from config. Only WOMEN selects the women's calendar, and every other
     * type selects the men's. The competition is null when the id is not among that type's
     * competitions, and it is passed on as null.
     */
    fun openCalendar(competitionId: String) {
        val type = config.findSquadType(competitionId)
        val competition = config.getCompetitions(type).firstOrNull { it.id == competitionId }

        val menuItem = when (type) {
            SquadType.WOMEN -> MenuId.WOMEN_CALENDAR_RESULTS
            else -> MenuId.MEN_CALENDAR_RESULTS
        }

        menuItems.value = selectItem(menuItem.key, menuItems.value.orEmpty())
        val directions = MenuDirection.Internal(
            R.navigation.calendar_and_results_graph,
            RankingsFragmentArgs(squadType = type, tabId = MenuType.CALENDAR_RESULTS, competition = competition).toBundle()
        )
        navigateTo(directions)
    }

    private fun openWebView(shopType: ShopType) {
        // Only one pending URL build may navigate.
        webDisposable?.dispose()
        val urlObservable = profileRepository.buildShopsUrl(shopType)
        // Both branches navigate to the same web view graph. Only the URL source differs: the
        // built URL on success, or the config URL for the current language on error.
        webDisposable = observeOnMain(urlObservable).subscribe({ url ->
            navigateTo(MenuDirection.Internal(R.navigation.webview_graph, WebViewFragmentArgs(url).toBundle()))
        }, {
            // Fall back to the configured url when the shop url can't be built
            val url = if (shopType == ShopType.SHOP) {
                shopUrl
            } else {
                ticketsUrl
            }
            Log.d("DrawerMenuViewModel", "error link is $url")
            navigateTo(MenuDirection.Internal(R.navigation.webview_graph, WebViewFragmentArgs(url).toBundle()))
        })

    }


    /**
     * Parent items only toggle expansion and never navigate. Tapping the header row itself does
     * nothing, since its actions come through the header click listeners.
     */
    private fun selectMenu(item: MenuItemUI) {
        when (item) {
            is MenuItemUI.MenuSimpleItemUI -> setSelectSimpleItem(item)
            is MenuItemUI.MenuSubItemUI -> setSelectSubItem(item)
            is MenuItemUI.MenuParentItemUI -> menuItems.value = setExpandItem(item.menuId, !item.isExpanded)
            is MenuItemUI.MenuHeaderItemUi -> Unit
        }
    }

    private fun setSelectSimpleItem(item: MenuItemUI.MenuSimpleItemUI) {
        val existingItems = menuItems.getValueOrEmpty()
        when (val direction = item.menuDirection) {
            is MenuDirection.External -> {
                // An external link opens in a custom tab for the current language and leaves the
                // selection unchanged. If the URL lookup yields null, nothing is emitted.
                direction.url?.getValue(settingsRepository.getCurrentLanguage())?.let { url ->
                    customTabsLiveData.value = url
                }
                return
            }
            else -> {
                // Tapping the already selected item just closes the drawer, but only while no deep
                // link is pending. With a pending deep link the same item is selected and
                // navigated to again.
                if (item.isSelected && deepLinkItem == null) {
                    onItemReselect()
                    return
                }
                menuItems.value = selectItem(item.menuId, existingItems)
                // Any direction that is not External is assumed to be Internal.
                navigateTo(direction as MenuDirection.Internal)
            }
        }
    }

    private fun setSelectSubItem(item: MenuItemUI.MenuSubItemUI) {
        // Expanding the parent also collapses every other parent, and the selection is then
        // applied to that expanded list. Unlike simple items, reselecting ignores any pending deep
        // link.
        val menuItems = setExpandItem(item.parentItemId, true)
        when (val direction = item.menuDirection) {
            is MenuDirection.External -> {
                direction.url?.getValue(settingsRepository.getCurrentLanguage())?.let { url ->
                    customTabsLiveData.value = url
                }
                return
            }
            else -> {
                if (item.isSelected) {
                    onItemReselect()
                    return
                }
                this.menuItems.value = selectItem(item.menuId, menuItems)
                navigateTo(direction as MenuDirection.Internal)
            }
        }
    }

    /**
     * Returns a new list without publishing it, so callers must assign menuItems. Expanding works
     * like an accordion: with parent A expanded and B collapsed, setExpandItem(B, true) collapses
     * A, then expands B. Collapsing leaves the other parents unchanged, and an unknown id returns
     * the list with only that collapsing applied.
     */
    private fun setExpandItem(id: String, isExpand: Boolean): List<MenuItemUI> {
        var menuItems = menuItems.getValueOrEmpty()
        if (isExpand) {
            menuItems.filter { it is MenuItemUI.MenuParentItemUI && it.menuId != id }.let { items ->
                items.forEach {
                    menuItems = replaceMenuItem(menuItems, (it as MenuItemUI.MenuParentItemUI).copy(isExpanded = false))
                }
            }
        }
        val existItem = menuItems.firstOrNull { it.menuId == id && it is MenuItemUI.MenuParentItemUI } as? MenuItemUI.MenuParentItemUI

        if (existItem != null && existItem.isExpanded != isExpand) {
            return replaceMenuItem(menuItems, existItem.copy(isExpanded = isExpand))
        }

        return menuItems
    }

    /**
     * Exactly the entries whose id matches become selected, and every other simple item and sub
     * item is deselected. Parents keep their own flag and only their sub items are updated. An id
     * that is not in the list deselects everything.
     */
    private fun selectItem(menuId: String, menuItems: List<MenuItemUI>): List<MenuItemUI> {
        return menuItems.map {
            when (it) {
                is MenuItemUI.MenuSubItemUI -> it.copy(isSelected = it.menuId == menuId)
                is MenuItemUI.MenuSimpleItemUI -> it.copy(isSelected = it.menuId == menuId)
                is MenuItemUI.MenuParentItemUI -> it.copy(subItems = it.subItems.map { subItemUI ->
                    subItemUI.copy(isSelected = subItemUI.menuId == menuId)
                })
                else -> it
            }
        }
    }

    /**
     * The search runs in list order and checks each parent's own id before its sub items. The
     * first hit wins, so a duplicate id later in the list is never returned.
     */
    private fun findMenuItem(menuId: String): MenuItemUI? =
            menuItems.getValueOrEmpty().firstNotNullOfOrNull {
                when (it) {
                    is MenuItemUI.MenuSubItemUI -> {
                        if (it.menuId == menuId) it else null
                    }
                    is MenuItemUI.MenuSimpleItemUI -> {
                        if (it.menuId == menuId) it else null
                    }
                    is MenuItemUI.MenuParentItemUI -> {
                        if (it.menuId == menuId) it else it.subItems.find { subItemUI ->
                            subItemUI.menuId == menuId
                        }
                    }
                    else -> if (it.menuId == menuId) it else null
                }
            }

    internal fun navigateTo(menuDirection: MenuDirection.Internal) {
        navigationDirection.value = menuDirection
    }

    /**
     * Matches only top-level entries by id, so a sub item cannot be replaced this way. Every entry
     * with the same id is replaced.
     */
    private fun <T : MenuItemUI> replaceMenuItem(menuItems: List<MenuItemUI>, menuItem: T): List<MenuItemUI> =
            menuItems.map {
                if (it.menuId == menuItem.menuId) menuItem else it
            }

    /**
     * Reselecting never navigates again; it only asks the repository to close the drawer.
     */
    private fun onItemReselect() {
        drawerMenuRepository.closeDrawer()
    }

    /**
     * Both URLs are resolved from config for the current language on each access.
     */
    internal val shopUrl: String
        get() = config.getShop(settingsRepository.getCurrentLanguage())

    internal val ticketsUrl: String
        get() = config.getTickets(settingsRepository.getCurrentLanguage())

    override fun onCleared() {
        super.onCleared()
        // The menu-items subscription lives in the inherited disposable, which presumably is
        // released by super.onCleared.
        drawerMenuDisposable.dispose()
        webDisposable?.dispose()
        profileRepository.account.removeObserver(accountObserver)
    }

    private fun addHeaderItem(user: UserEntity?, items: List<MenuItemUI>): List<MenuItemUI> {
        // A signed-in user sees their full name and an open-profile hint. Otherwise the header
        // shows login and connect texts. The header click listeners reference this view model, so
        // each header item keeps it reachable.
        val headerItem = if (user != null) {
            MenuItemUI.MenuHeaderItemUi(user.fullName, resourceProvider.getString(R.string.menu_header_open_profile))
        } else {
            MenuItemUI.MenuHeaderItemUi(
                    resourceProvider.getString(R.string.menu_header_login),
                    resourceProvider.getString(R.string.menu_header_connect)
            )
        }.apply {
            profileClickListener = this@DrawerMenuViewModel::onProfileClick
            ticketsClickListener = this@DrawerMenuViewModel::onTicketsClick
            shopClickListener = this@DrawerMenuViewModel::onShopClick
        }

        // If we already have a header item, we replace it, else add
        return listOf(headerItem) + items.filter { it.menuId != headerItem.menuId }
    }
}
