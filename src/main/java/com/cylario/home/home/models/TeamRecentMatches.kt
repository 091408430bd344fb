package com.cylario.home.home.models

/**
 * A team's latest results before a match, oldest first, each "W", "D" or "L".
 */
data class TeamRecentMatches(val teamName: String?, val results: List<String>)
