package com.cylario.home.home.models

import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.media.news.models.NewsUI

/**
 * Two news side by side.
 */
data class DoubleNewsUI(val first: NewsUI, val second: NewsUI, val item: DoubleNewsItemEntity) : HomeUI(item)
