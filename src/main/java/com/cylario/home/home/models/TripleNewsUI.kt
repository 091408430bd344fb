package com.cylario.home.home.models

import com.cylario.core.repositories.home.TripleNewsItemEntity
import com.cylario.media.news.models.NewsUI

/**
 * Three news in a row.
 */
data class TripleNewsUI(
    val first: NewsUI,
    val second: NewsUI,
    val third: NewsUI,
    val item: TripleNewsItemEntity
) : HomeUI(item)
