/*
 * Converts one player's Opta F30 record, together with its team record, into the app's
 * PlayerEntity. mapFrom reads each figure from the player by its exact stat label. It groups
 * goals, shots, passes and cards into their own entities, packs the rest into a PlayerStatEntity,
 * and reads only games played from the team. A private extension turns the position text into a
 * PlayerPosition, and the remaining PlayerEntity slots are passed as null.
 */
package com.cylario.data.features.squad.mappers

import com.cylario.core.repositories.squad.players.CardsStatEntity
import com.cylario.core.repositories.squad.players.GoalsStatEntity
import com.cylario.core.repositories.squad.players.PassesStatEntity
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.core.repositories.squad.players.PlayerStatEntity
import com.cylario.core.repositories.squad.players.ShotsStatEntity
import com.cylario.core.repositories.squad.players.TeamStatEntity
import com.galvimex.models.opta.f30.F30Player
import com.galvimex.models.opta.f30.F30Team

class PlayerStatMapper {

    /**
     * Holds no state, so one instance can serve any number of calls. Every stat label is passed
     * verbatim to getStatIntValue, so any change in spelling, spacing or case changes which stat
     * is requested.
     */
    fun mapFrom(player: F30Player, team: F30Team): PlayerEntity {
        val playerId = player.playerId
        val shirtNumber = player.shirtNumber
        val firstName = player.firstName
        val lastName = player.lastName

        //position
        val position = player.position.orEmpty().mapPositionType()

        //goals
        val goals = player.getStatIntValue("Goals")
        val rightFootGoals = player.getStatIntValue("Right Foot Goals")
        val leftFootGoals = player.getStatIntValue("Left Foot Goals")
        val headedGoals = player.getStatIntValue("Headed Goals")
        val insideBoxGoals = player.getStatIntValue("Goals from Inside Box")
        val outsideBoxGoals = player.getStatIntValue("Goals from Outside Box")
        val goalsConceded = player.getStatIntValue("Goals Conceded")

        // The arguments are positional, in this order: total, right foot, left foot, headed,
        // inside box, outside box, conceded.
        val goalsEntity = GoalsStatEntity(
            goals,
            rightFootGoals,
            leftFootGoals,
            headedGoals,
            insideBoxGoals,
            outsideBoxGoals,
            goalsConceded
        )

        //shots
        val blockedShots = player.getStatIntValue("Blocked Shots")
        val shotsOffTarget = player.getStatIntValue("Shots Off Target (inc woodwork)")
        val shotsOnTarget = player.getStatIntValue("Shots On Target ( inc goals )")
        val totalShots = player.getStatIntValue("Total Shots")

        // Named arguments, so reordering the reads above cannot move a value into the wrong field.
        val shotsEntity = ShotsStatEntity(
            shotsTotal = totalShots,
            onTarget = shotsOnTarget,
            offTarget = shotsOffTarget,
            blocked = blockedShots
        )

        //passes
        val totalPasses = player.getStatIntValue("Total Passes")
        // The label ends with a space after the closing parenthesis and is requested exactly like
        // that.
        val totalSuccessfulPasses =
            player.getStatIntValue("Total Successful Passes ( Excl Crosses & Corners ) ")
        // Short passes count attempts, not successes: successful plus unsuccessful. For example,
        // 30 successful and 5 unsuccessful give 35. Long passes are summed the same way.
        val shortPasses = player.getStatIntValue("Successful Short Passes") +
                player.getStatIntValue("Unsuccessful Short Passes")
        val longPasses = player.getStatIntValue("Successful Long Passes") +
                player.getStatIntValue("Unsuccessful Long Passes")
        // Reads the same label as totalSuccessfulPasses, so accurate and passesSuccessfull receive
        // the value of the same stat.
        val totalSuccessfulPassesRepeat =
            player.getStatIntValue("Total Successful Passes ( Excl Crosses & Corners ) ")

        val passesEntity = PassesStatEntity(
            passesTotal = totalPasses,
            passesSuccessfull = totalSuccessfulPasses,
            short = shortPasses,
            long = longPasses,
            accurate = totalSuccessfulPassesRepeat
        )

        val goalAssists = player.getStatIntValue("Goal Assists")
        val gamesPlayed = player.getStatIntValue("Games Played")
        val totalTackles = player.getStatIntValue("Total Tackles")
        val tacklesWon = player.getStatIntValue("Tackles Won")
        val totalClearances = player.getStatIntValue("Total Clearances")
        val cleanSheets = player.getStatIntValue("Clean Sheets")
        val blocks = player.getStatIntValue("Blocks")
        val duels = player.getStatIntValue("Duels")
        val duelsWon = player.getStatIntValue("Duels won")
        val yellowCards = player.getStatIntValue("Yellow Cards")
        val redCards = player.getStatIntValue("Total Red Cards")
        // Positional: the yellow count comes first, then the count labelled Total Red Cards.
        val cardsEntity = CardsStatEntity(yellowCards, redCards)
        val successfulDribbles = player.getStatIntValue("Successful Dribbles")

        val timePlayed = player.getStatIntValue("Time Played")
        val savesMade = player.getStatIntValue("Saves Made")
        val punches = player.getStatIntValue("Punches")
        val catches = player.getStatIntValue("Catches")
        val recoveries = player.getStatIntValue("Recoveries")
        val foulsConceded = player.getStatIntValue("Total Fouls Conceded")
        val foulsWon = player.getStatIntValue("Total Fouls Won")
        val successfulLaunches = player.getStatIntValue("Successful Launches")
        val successfulCrosses = player.getStatIntValue("Successful Crosses & Corners")
        val touches = player.getStatIntValue("Touches")

        // A positional call with 24 arguments whose order must match PlayerStatEntity's
        // parameters. Most are read through getStatIntValue, so two swapped neighbours of the same
        // type would still compile.
        val playerStatEntity = PlayerStatEntity(
            goalsEntity, shotsEntity, passesEntity,
            cardsEntity, timePlayed, goalAssists, gamesPlayed, totalTackles, tacklesWon,
            totalClearances, blocks, duels, duelsWon, cleanSheets, successfulDribbles,
            successfulLaunches, successfulCrosses, savesMade, punches, catches, recoveries,
            foulsConceded, foulsWon, touches
        )

        // Only games played is read from the team; no other team stat reaches the entity.
        val teamGamesPlayed = team.getStatIntValue("Games Played")
        val teamStatEntity = TeamStatEntity(teamGamesPlayed)

        // The !! on playerId and shirtNumber throws NullPointerException when either is null. A
        // player missing an id or shirt number therefore aborts the whole mapping rather than
        // yielding a partial entity. The null arguments are positional and must follow
        // PlayerEntity's constructor order.
        return PlayerEntity(
            playerId!!,
            shirtNumber!!,
            firstName,
            lastName,
            null,
            playerStatEntity,
            teamStatEntity,
            null,
            position,
            null,
            null
        )
    }

    /**
     * Exact, case-sensitive match: for example, "midfielder" or "Midfielder " falls through to
     * UNKNOWN.
     */
    private fun String.mapPositionType(): PlayerPosition {
        return when (this) {
            "Midfielder" -> {
                PlayerPosition.MIDFIELDER
            }
            "Defender" -> {
                PlayerPosition.DEFENDER
            }
            "Forward" -> {
                PlayerPosition.FORWARD
            }
            "Goalkeeper" -> {
                PlayerPosition.GOALKEEPER
            }
            else -> {
                PlayerPosition.UNKNOWN
            }
        }
    }
}
