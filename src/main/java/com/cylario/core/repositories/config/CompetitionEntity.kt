package com.cylario.core.repositories.config

import java.io.Serializable

/**
 * liveTextFeed chooses the Opta commentary feed; null means F13.
 */
data class CompetitionEntity(
    val id: String,
    val seasonId: String,
    val name: String,
    val type: CompetitionType,
    val isQualifiersMode: Boolean,
    val tag: String?,
    val liveTextFeed: LiveFeedType?
) : Serializable
