/*
 * Pairs a match's UI model with its repository item, so both views of one match travel together.
 */
package com.cylario.squad.manofthematch.models

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.flow.models.MatchUi

data class ManOfMatchUi(
    val matchUi: MatchUi,
    val matchItem: MatchItem
)
