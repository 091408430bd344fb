/*
 * Builds a MatchDescriptionEntity from a game item's elements plus its already-resolved player and
 * competition, any of which may be null. Choice elements are read through firstCodename. The
 * codenames "true" and "false" become flags, and enum names pick PlayerStatKey and LiveFeedType,
 * ignoring case. Plain values go through toStringValue, so an absent value becomes empty text
 * rather than null.
 */
package com.cylario.data.features.kentico.models

import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.CompetitionType
import com.cylario.core.repositories.config.LiveFeedType
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.home.PlayerStatKey
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.squad.players.PlayerImageEntity
import com.cylario.core.repositories.squad.players.PlayerToWatchEntity
import com.cylario.data.features.config.models.KenticoCompetition
import com.cylario.data.features.home.models.MatchDescriptionElements
import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.cylario.data.features.kentico.models.common.toStringValue
import com.cylario.data.features.kentico.models.players.PlayerElement
import com.galvimex.utils.SportsUtils

/**
 * A content "game" item, with its linked player to watch and competition, to the match
 * description. Ids lose their Opta prefix ("g2105" gives "2105", "p1010" gives "1010"), as the
 * feeds' ids do. Missing parts give empty texts, false flags and null links.
 */
class MatchDescriptionMapper {

    /**
     * The entity is built even when every source is null. In that case matchId is null, the player
     * to watch has empty names and id, and the stat key is null when no enum name matches. The
     * image is null only when player itself is null. showMatchReport and showTicketsPopup are true
     * only for a first codename equal to "true" ignoring case, and a null codename gives false.
     */
    internal fun mapFrom(
        elements: MatchDescriptionElements?,
        player: PlayerElement?,
        competition: KenticoCompetition?
    ): MatchDescriptionEntity = MatchDescriptionEntity(
        matchId = extractId(elements?.gameOptaId?.value),
        competitionEntity = mapCompetition(competition),
        // A play-off match is one whose points are not to be shown
        isPlayOff = elements?.displayablePoints.firstCodename() == "false",
        playerToWatch = PlayerToWatchEntity(
            playerFirstName = player?.firstName.toStringValue(),
            playerLastName = player?.lastName.toStringValue(),
            playerId = extractId(player?.id?.value).orEmpty(),
            playerStatKey = PlayerStatKey.values()
                .firstOrNull { it.name.equals(elements?.stat.firstCodename(), ignoreCase = true) },
            playerImage = player?.let {
                // A player with no photos still yields an image entity whose three URLs are null.
                // Each size takes only its first asset's url.
                PlayerImageEntity(
                    small = it.photoSmall?.value?.firstOrNull()?.url,
                    medium = it.photoMedium?.value?.firstOrNull()?.url,
                    large = it.photoLarge?.value?.firstOrNull()?.url
                )
            }
        ),
        gameSponsorUrl = elements?.gameSponsorUrl?.value?.firstOrNull()?.url,
        mvpSponsorUrl = elements?.mvpSponsorUrl?.value?.firstOrNull()?.url,
        liveAudioUrl = LocalizedString(elements?.liveAudioIt.toStringValue(), elements?.liveAudioEn.toStringValue()),
        matchProgramUrl = elements?.matchProgram?.value,
        showMatchReport = elements?.matchReport?.value?.firstOrNull()?.codename.toBoolean(),
        ticketsUrl = localized(elements?.ticketsUrl, elements?.ticketsUrlEn),
        ticketsMessage = localized(elements?.ticketsMessageIt, elements?.ticketsMesageEn),
        showTicketsPopup = elements?.showTicketsPopup.firstCodename().toBoolean()
    )

    /**
     * Any type codename other than "cup", including none, gives LEAGUE. An unmatched live feed
     * codename gives null.
     */
    private fun mapCompetition(competition: KenticoCompetition?) = CompetitionEntity(
        id = competition?.optaId.toStringValue(),
        seasonId = competition?.seasonId.toStringValue(),
        name = competition?.name.toStringValue(),
        type = if (competition?.type.firstCodename() == "cup") CompetitionType.CUP else CompetitionType.LEAGUE,
        isQualifiersMode = competition?.qualifiersMode.firstCodename().toBoolean(),
        tag = competition?.tag?.value,
        liveTextFeed = LiveFeedType.values()
            .firstOrNull { it.name.equals(competition?.liveTextFeed.firstCodename(), ignoreCase = true) }
    )

    /**
     * Keeps the raw id whenever SportsUtils.extractId gives null or empty text, so an id it cannot
     * strip passes through unchanged.
     */
    private fun extractId(id: String?): String? =
        SportsUtils.extractId(id).takeIf { !it.isNullOrEmpty() } ?: id

    /**
     * Null when the element, its list or its first entry is absent. Later entries are ignored.
     */
    private fun KenticoValuesArrayModel?.firstCodename(): String? = this?.value?.firstOrNull()?.codename

    /**
     * Null when neither language has a value.
     */
    private fun localized(italian: KenticoSimpleValueModel?, english: KenticoSimpleValueModel?): LocalizedString? =
        if (italian?.value == null && english?.value == null) null
        else LocalizedString(italian.toStringValue(), english.toStringValue())
}
