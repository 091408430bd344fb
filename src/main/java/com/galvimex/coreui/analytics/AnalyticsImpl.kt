/*
 * Writes each analytics event as one info line in the log. Every override hands an event name and
 * name-value pairs to the private track, which formats and logs them, so no event leaves the
 * device through this class and the context goes unused. Entity arguments are cut down to ids,
 * titles, or their source or type fields; other values are printed through their string form.
 */
package com.galvimex.coreui.analytics

import android.content.Context
import android.util.Log
import com.cylario.core.analytics.Analytics
import com.cylario.core.analytics.CartItem
import com.cylario.core.analytics.GallerySource
import com.cylario.core.analytics.LoginSourceScreen
import com.cylario.core.analytics.MatchCenterSource
import com.cylario.core.analytics.MatchCenterType
import com.cylario.core.analytics.NewsSource
import com.cylario.core.analytics.PlayersTab
import com.cylario.core.analytics.ShareType
import com.cylario.core.analytics.TicketSource
import com.cylario.core.analytics.UserTab
import com.cylario.core.analytics.VideoSource
import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.settings.SettingsItemEntity
import com.cylario.core.repositories.squad.MatchItem

/**
 * Records each tracked event, its name and parameters, in the log: the app reports to no analytics
 * service here, so the context such a service would take is unused.
 */
@Suppress("UNUSED_PARAMETER")
class AnalyticsImpl(context: Context) : Analytics {

    /**
     * Formats the event name, a space, then each pair as key=value joined by comma and space:
     * trackTickets(true, "u") logs "tickets logged_in=true, url=u". With no pairs, the line is the
     * name plus a trailing space.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        // A null value prints as null; the pair is not dropped.
        Log.i(TAG, params.joinToString(prefix = "$event ", separator = ", ") { "${it.first}=${it.second}" })
    }

    override fun trackBurgerClick() = track("burger_click")

    override fun trackMenu(menuId: String) = track("menu", "item" to menuId)

    override fun trackUser(isLoggedIn: Boolean) = track("user", "logged_in" to isLoggedIn)

    override fun trackUserAccount() = track("user_account")

    /**
     * tab is printed through its string form, unlike the sources below, which are reduced to a
     * single field.
     */
    override fun trackUserTab(tab: UserTab) = track("user_tab", "tab" to tab)

    override fun trackLogin(source: LoginSourceScreen) = track("login", "source" to source)

    override fun trackLogout() = track("logout")

    /**
     * Tickets and shop log the same pair: login state and URL.
     */
    override fun trackTickets(isLoggedIn: Boolean, url: String) = track("tickets", "logged_in" to isLoggedIn, "url" to url)

    override fun trackShop(isLoggedIn: Boolean, url: String) = track("shop", "logged_in" to isLoggedIn, "url" to url)

    override fun trackCartClick() = track("cart_click")

    /**
     * The cart item is printed through its string form, followed by the url and the login state.
     */
    override fun trackCartItemClick(item: CartItem, url: String, isLoggedIn: Boolean) =
        track("cart_item_click", "item" to item, "url" to url, "logged_in" to isLoggedIn)

    /**
     * Only the match's id is logged, not the whole match item.
     */
    override fun trackBuyTicket(source: TicketSource, match: MatchItem, isLoggedIn: Boolean, url: String) =
        track("buy_ticket", "source" to source, "match" to match.matchId, "logged_in" to isLoggedIn, "url" to url)

    override fun trackHomeContent(type: String, layoutType: String) = track("home_content", "type" to type, "layout" to layoutType)

    override fun trackHomeScroll(page: Int) = track("home_scroll", "page" to page)

    /**
     * Logs the news item's id and title, and the source's source field rather than the source
     * object.
     */
    override fun trackNewsDetails(news: NewsEntity, source: NewsSource) =
        track("news_details", "id" to news.id, "title" to news.title, "source" to source.source)

    /**
     * A null category still appears, as category=null.
     */
    override fun trackNewsScroll(category: String?, page: Int) = track("news_scroll", "category" to category, "page" to page)

    override fun trackNextNews() = track("next_news")

    override fun trackGalleryDetails(source: GallerySource, gallery: MediaEntity) =
        track("gallery_details", "id" to gallery.id, "title" to gallery.title, "source" to source.source)

    override fun trackPhotoGalleryScroll(category: String?, page: Int) =
        track("photo_gallery_scroll", "category" to category, "page" to page)

    override fun trackVideoDetails(source: VideoSource, video: VideoEntity) =
        track("video_details", "id" to video.id, "title" to video.title, "source" to source.source)

    override fun trackNextVideo() = track("next_video")

    override fun trackSeeMore(category: String?) = track("see_more", "category" to category)

    /**
     * Each of id, title and language may be null, and then prints as null.
     */
    override fun trackShare(type: ShareType, id: String?, title: String?, language: String?) =
        track("share", "type" to type.source, "id" to id, "title" to title, "language" to language)

    override fun trackCalendarAndStandings(tab: String, filter: String?) =
        track("calendar_and_standings", "tab" to tab, "filter" to filter)

    /**
     * Both type and source are reduced to their own fields, and the match to its id.
     */
    override fun trackMatchCenter(type: MatchCenterType, source: MatchCenterSource, match: MatchItem) =
        track("match_center", "type" to type.type, "source" to source.source, "match" to match.matchId)

    override fun trackMatchCenterTab(tab: String?) = track("match_center_tab", "tab" to tab)

    override fun trackPlayersTab(tab: PlayersTab) = track("players_tab", "tab" to tab)

    override fun trackPlayerStore(playerName: String) = track("player_store", "player" to playerName)

    /**
     * The four live-audio events carry the same four fields; only the event name tells start, play
     * again, pause and stop apart.
     */
    override fun trackLiveAudioStart(title: String, matchId: String, date: String, language: String) =
        track("live_audio_start", "title" to title, "match" to matchId, "date" to date, "language" to language)

    override fun trackLiveAudioPlayAgain(title: String, matchId: String, date: String, language: String) =
        track("live_audio_play_again", "title" to title, "match" to matchId, "date" to date, "language" to language)

    override fun trackLiveAudioPause(title: String, matchId: String, date: String, language: String) =
        track("live_audio_pause", "title" to title, "match" to matchId, "date" to date, "language" to language)

    override fun trackLiveAudioStop(title: String, matchId: String, date: String, language: String) =
        track("live_audio_stop", "title" to title, "match" to matchId, "date" to date, "language" to language)

    /**
     * Enabling the tag news logs "notifications_changed tag=news, enabled=true".
     */
    override fun trackNotificationsChanged(tag: String, isEnabled: Boolean) =
        track("notifications_changed", "tag" to tag, "enabled" to isEnabled)

    /**
     * The settings item type is printed through its string form.
     */
    override fun trackSettingsItemClick(type: SettingsItemEntity.SettingsItemType) = track("settings_item_click", "type" to type)

    override fun trackSettingsChangeLanguage(language: String) = track("settings_change_language", "language" to language)

    private companion object {
        // Every event line is logged under this tag.
        const val TAG = "Analytics"
    }
}
