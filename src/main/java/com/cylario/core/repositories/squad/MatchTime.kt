package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * Class representation of minutes/title
 *
 * Title is a string version of the minutes display value.
 *
 * MainMinutesValue is the minutes value that this tick represents.
 */
data class MatchTime(
    val status: MatchTimeStatus,
    val title: String,
    val mainMinutesValue: Int,
) : Serializable
