/*
 * Serializable pair of a voted flag and an optional player id.
 */
package com.cylario.core.repositories.man_of_match

import java.io.Serializable

data class VoteEntity(val isVoted: Boolean, val playerId: String?) : Serializable
