package com.cylario.home.home.models

/**
 * What the match header shows under the match: the man-of-the-match vote, the match statistics or
 * the vote's results.
 */
enum class HomeMatchBottomMode {
    VOTE,
    STATS,
    VOTE_RESULTS
}
