/*
 * Pairs a MatchStatType with its value, which is a nullable string.
 */
package com.cylario.core.repositories.squad

data class MatchStatEntity(
    val type: MatchStatType,
    val value: String?
)
