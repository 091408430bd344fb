/*
 * Holds one match event in which every field is a nullable string, including minute, second,
 * period and both player references.
 */
package com.cylario.core.repositories.squad

data class MatchEvent(
    val matchId: String?,
    val comment: String?,
    val minute: String?,
    val lastModified: String?,
    val period: String?,
    val second: String?,
    val time: String?,
    val type: String?,
    val playerRef1: String?,
    val playerRef2: String?,
    val title: String?
)
