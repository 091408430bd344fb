/*
 * Bundles an active match with its ad, man-of-the-match data and live button link for the home
 * screen. The stats block, the vote list and the bottom mode are each computed once, when the
 * object is built. Whether a man-of-the-match response exists, and whether it is live, decides
 * what the bottom of the card shows.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.man_of_match.ManOfMatchPlayerEntity
import com.cylario.core.repositories.man_of_match.ManOfMatchResponseEntity
import com.cylario.squad.manofthematch.models.ManOfMatchHomePlayerUi
import com.cylario.squad.matchcenter.flow.models.ActiveMatchUi

data class HomeMatchDataUi(
    val match: ActiveMatchUi,
    val isHomeMatch: Boolean,
    val addUi: HomePreMatchAdUi?,
    val motmLogo: String?,
    val isMatchReportVisible: Boolean,
    val liveButtonUrl: LocalizedString,
    val manOfMatchResponseEntity: ManOfMatchResponseEntity?
) : HomeUI(match.matchItem) {
    val stat = HomeStatUi(match.matchItem, isHomeMatch)

    // First four players, with the percentage formatted for display
    val manOfMatchHomeUi: ManOfMatchHomeUi = ManOfMatchHomeUi(manOfMatchResponseEntity?.players?.take(4)?.map {
        // Each player is copied field for field except percent, which becomes display text, so 42
        // turns into "42%"; a null response passes null instead of a list.
        ManOfMatchHomePlayerUi(
            manOfMatchResponseEntity.matchId,
            ManOfMatchPlayerEntity(
                it.id,
                it.firstName,
                it.lastName,
                it.knownName,
                it.votes,
                "${it.percent}%",
                it.motmId,
                it.providerId,
                it.number,
                it.playerEntity,
                it.smallImage,
                it.mediumImage
            )
        )
    })
    /**
     * No response always gives STATS; otherwise the response's isLive() picks VOTE over
     * VOTE_RESULTS.
     */
    val homeMatchBottomMode: HomeMatchBottomMode = if (manOfMatchResponseEntity != null) {
            if (manOfMatchResponseEntity.isLive())
                HomeMatchBottomMode.VOTE
            else
                HomeMatchBottomMode.VOTE_RESULTS
        } else HomeMatchBottomMode.STATS

    /**
     * Evaluated on every read; needs both a non-empty Italian URL and a live match item.
     */
    val isLiveButtonVisible: Boolean
        get() = liveButtonUrl.italian.isNotEmpty() && match.matchItem.isLive
}
