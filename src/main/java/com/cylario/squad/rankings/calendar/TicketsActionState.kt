/*
 * Resolves a match's ticket link for the current language, records the purchase attempt in
 * analytics, and then emits one of two events. When the match asks for a popup, the formatted URL
 * travels inside a dialog message; otherwise it is emitted directly for opening. Each click fires
 * exactly one of the two events.
 */
package com.cylario.squad.rankings.calendar

import android.net.Uri
import com.cylario.core.analytics.Analytics
import com.cylario.core.analytics.TicketSource
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo
import com.galvimex.coreui.utils.SingleLiveEvent

class TicketsActionState(
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val analytics: Analytics
) {

    /**
     * Exactly one of these two events is set per `onTicketsButtonClick` call, depending on
     * `showPopupBeforeUrlOpen`.
     */
    val openUrl = SingleLiveEvent<String>()
    val showDialogMessage = SingleLiveEvent<DialogMessage>()

    fun onTicketsButtonClick(match: MatchItemWithTicketsInfo, source: TicketSource) {
        // Falls back to the Italian link when none exists for the current language
        val link =
            match.ticketsUrl?.getValue(settingsRepository.getCurrentLanguage()).let {
                // When `ticketsUrl` itself is null, `link` stays null and becomes an empty string
                // below before formatting and decoding.
                if (it.isNullOrEmpty()) match.ticketsUrl?.italian else it
            }
        val awayName = match.matchItem.awayTeam.name
        val homeName = match.matchItem.homeTeam.name
        val url =
            profileRepository.formatUrl(link.orEmpty())
        val matchItem = match.matchItem
        val isLoggedIn = profileRepository.isLoggedIn()
        // Analytics receives the decoded raw link, not the URL returned by `formatUrl`.
        analytics.trackBuyTicket(source, matchItem, isLoggedIn, Uri.decode(link.orEmpty()))

        // A missing message for the current language becomes an empty string, so the dialog is
        // still shown, carrying the same formatted URL.
        if (match.showPopupBeforeUrlOpen) {
            val message =
                match.popupMessage?.getValue(settingsRepository.getCurrentLanguage())
                    ?: ""
            showDialogMessage.value =
                DialogMessage(
                    message,
                    url
                )
        } else {
            openUrl.value = url
        }
    }
}
