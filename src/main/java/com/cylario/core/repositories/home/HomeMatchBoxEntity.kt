/*
 * Home-feed match box holding a ContentState plus a nullable list of matches that carry ticket
 * info.
 */
package com.cylario.core.repositories.home

import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo

data class HomeMatchBoxEntity(val contentState: ContentState, val matches: List<MatchItemWithTicketsInfo>?) : HomeItemEntity
