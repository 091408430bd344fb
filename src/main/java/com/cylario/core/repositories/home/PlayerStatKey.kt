package com.cylario.core.repositories.home

/**
 * The stat shown for the player to watch.
 */
enum class PlayerStatKey {
    GOALS,
    GOAL_ASSISTS,
    TOTAL_SHOTS,
    DUELS_WON,
    SAVES_MADE
}
