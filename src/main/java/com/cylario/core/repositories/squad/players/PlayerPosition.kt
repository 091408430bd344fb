package com.cylario.core.repositories.squad.players

/**
 * order sorts the squad list: goalkeepers first, unknown positions last.
 */
enum class PlayerPosition(val order: Int) {
    GOALKEEPER(0),
    DEFENDER(1),
    MIDFIELDER(2),
    FORWARD(3),
    UNKNOWN(4)
}
