package com.galvimex.perform.soccer

/**
 * Line-up position texts of the feed (position, or subPosition for substitutes) by role.
 */
enum class Position(val textPositions: Iterable<String>) {
    GOALKEEPER(listOf("Goalkeeper")),
    DEFENDER(listOf("Defender", "Wing Back")),
    MIDFIELDER(listOf("Defensive Midfielder", "Midfielder", "Attacking Midfielder")),
    STRIKER(listOf("Striker"))
}
