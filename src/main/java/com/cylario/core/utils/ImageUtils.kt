/*
 * Builds player image URLs by putting the id after a p prefix in one of three size folders, e.g.
 * id 123 becomes p123.png.
 */
package com.cylario.core.utils

fun formatMediumPlayerImage(playerId: String) =
    "https://storage.googleapis.com/static-production.example/club/images/squad/middle/p%s.png".format(
        playerId
    )

fun formatLargePlayerImage(playerId: String) =
    "https://storage.googleapis.com/static-production.example/club/images/squad/large/p%s.png".format(
        playerId
    )

fun formatSmallPlayerImage(playerId: String) =
    "https://storage.googleapis.com/static-production.example/club/images/squad/small/p%s.png".format(
        playerId
    )
