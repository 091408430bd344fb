/*
 * Turns a repository match into the strings the match screens show: names with short-name
 * fallbacks, scores as text, winner flags, penalty text, and date and time in the device locale.
 * MatchCenterUiMapper and ManOfTheMatchMapper both wrap its result.
 */
package com.cylario.squad.matchcenter.flow.mapper

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.flow.models.MatchUi
import com.cylario.squad.matchcenter.flow.models.MatchUiModel
import com.cylario.squad.utils.formatCompetitionInfo
import java.text.SimpleDateFormat
import java.util.Locale

class MatchUiMapper {

    /**
     * A finished match marks its winner, by the score and then by the shoot-out; the shoot-out
     * score shows when either side scored in one, e.g. "(4 - 3)".
     */
    fun mapFrom(match: MatchItem): MatchUi {
        val home = match.homeScore
        val away = match.awayScore
        // compareValuesBy compares the score first and looks at the penalty score only on a tie.
        // For example, 2-2 with penalties 4-3 gives a positive value, so home wins. Equal scores
        // and equal penalties give 0, so neither side is marked as the winner.
        val homeAhead = compareValuesBy(home, away, { it.score }, { it.penaltyScore })
        // Penalties show only when their sum is above zero, so a shoot-out recorded as 0 - 0 is
        // hidden.
        val isPenaltyVisible = home.penaltyScore + away.penaltyScore > 0
        return MatchUiModel(
            id = match.matchId,
            isPreMatch = match.isPreMatch,
            isLive = match.isLive,
            homeTeamName = match.homeTeam.name,
            awayTeamName = match.awayTeam.name,
            homeTeamShortName = match.homeTeam.shortName ?: match.homeTeam.name,
            awayTeamShortName = match.awayTeam.shortName ?: match.awayTeam.name,
            homeTeamLogo = match.homeTeam.logo,
            awayTeamLogo = match.awayTeam.logo,
            homeScore = home.score.toString(),
            awayScore = away.score.toString(),
            isHomeTeamWon = match.isFinished && homeAhead > 0,
            isAwayTeamWon = match.isFinished && homeAhead < 0,
            isPenaltyVisible = isPenaltyVisible,
            penaltyScore = if (isPenaltyVisible) "(${home.penaltyScore} - ${away.penaltyScore})" else null,
            matchMinute = match.matchTime.title,
            date = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(match.date),
            time = SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(match.date),
            competitionInfo = match.formatCompetitionInfo(),
            venue = match.venueName
        )
    }

    /**
     * Both patterns go to a new SimpleDateFormat on each call, using the default locale. Weekday
     * and month abbreviations therefore follow the device language, and HH gives a 24-hour clock.
     */
    companion object {
        private const val DATE_FORMAT = "EEE dd MMM yyyy"
        private const val TIME_FORMAT = "HH:mm"
    }
}
