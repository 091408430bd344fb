/*
 * Eight kinds of player statistic, from goals to tackles.
 */
package com.cylario.core.repositories.squad.players

enum class PlayerStat {
    GOALS, ASSISTS, TIMEPLAYED, SHOTS, PASSES, TOUCHES, DUELS, TACKLES
}
