package com.cylario.home.home.models

import com.cylario.core.repositories.home.HomeItemEntity

/**
 * A block of the home feed as shown, with the feed item it was made from (null for a block that
 * has none). The second argument is the header's slot id; no one reads it.
 */
abstract class HomeUI(val itemEntity: HomeItemEntity?, @Suppress("UNUSED_PARAMETER") slotId: String? = null)
