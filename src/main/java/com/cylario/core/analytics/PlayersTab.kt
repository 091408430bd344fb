/*
 * Players list tab for Analytics.trackPlayersTab: ALL, then one per position.
 */
package com.cylario.core.analytics

enum class PlayersTab {
    ALL,
    GOALKEEPERS,
    DEFENDERS,
    MIDFIELDERS,
    FORWARDS
}
