package com.cylario.data.features.profile.models

/**
 * Answer of a card update; on failure error holds the message and isInvalid is true.
 */
class CardInfoItem(
    val error: String?,
    val cardId: String?,
    val isInvalid: Boolean
)
