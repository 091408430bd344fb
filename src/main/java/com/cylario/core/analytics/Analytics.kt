/*
 * Declares the app's tracking calls, one method per counted user action, and leaves to each
 * implementation how each becomes an event. The enums in this package name the screen, tab or
 * entry an action came from and travel as parameters. Calls about purchases and links carry
 * isLoggedIn and the url, so one event can tell signed-in users from guests.
 */
package com.cylario.core.analytics

import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.settings.SettingsItemEntity
import com.cylario.core.repositories.squad.MatchItem

/**
 * The app's tracking events: one call per user action worth counting.
 */
interface Analytics {

    fun trackBurgerClick()

    fun trackMenu(menuId: String)

    fun trackUser(isLoggedIn: Boolean)

    fun trackUserAccount()

    fun trackUserTab(tab: UserTab)

    fun trackLogin(source: LoginSourceScreen)

    fun trackLogout()

    fun trackTickets(isLoggedIn: Boolean, url: String)

    fun trackShop(isLoggedIn: Boolean, url: String)

    fun trackCartClick()

    fun trackCartItemClick(item: CartItem, url: String, isLoggedIn: Boolean)

    fun trackBuyTicket(source: TicketSource, match: MatchItem, isLoggedIn: Boolean, url: String)

    fun trackHomeContent(type: String, layoutType: String)

    fun trackHomeScroll(page: Int)

    fun trackNewsDetails(news: NewsEntity, source: NewsSource)

    fun trackNewsScroll(category: String?, page: Int)

    fun trackNextNews()

    fun trackGalleryDetails(source: GallerySource, gallery: MediaEntity)

    fun trackPhotoGalleryScroll(category: String?, page: Int)

    fun trackVideoDetails(source: VideoSource, video: VideoEntity)

    fun trackNextVideo()

    fun trackSeeMore(category: String?)

    /**
     * id, title and language are nullable, so a share is still tracked when the content lacks any
     * of them.
     */
    fun trackShare(type: ShareType, id: String?, title: String?, language: String?)

    fun trackCalendarAndStandings(tab: String, filter: String?)

    fun trackMatchCenter(type: MatchCenterType, source: MatchCenterSource, match: MatchItem)

    fun trackMatchCenterTab(tab: String?)

    fun trackPlayersTab(tab: PlayersTab)

    fun trackPlayerStore(playerName: String)

    /**
     * The four live audio calls take the same four strings, so start, play again, pause and stop
     * of one broadcast can be matched by matchId.
     */
    fun trackLiveAudioStart(title: String, matchId: String, date: String, language: String)

    fun trackLiveAudioPlayAgain(title: String, matchId: String, date: String, language: String)

    fun trackLiveAudioPause(title: String, matchId: String, date: String, language: String)

    fun trackLiveAudioStop(title: String, matchId: String, date: String, language: String)

    fun trackNotificationsChanged(tag: String, isEnabled: Boolean)

    fun trackSettingsItemClick(type: SettingsItemEntity.SettingsItemType)

    fun trackSettingsChangeLanguage(language: String)
}
