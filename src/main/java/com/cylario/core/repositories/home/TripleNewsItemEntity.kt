/*
 * Three news items carried together as a single home feed item.
 */
package com.cylario.core.repositories.home

import com.cylario.core.repositories.kentico.NewsEntity

data class TripleNewsItemEntity(val first: NewsEntity, val second: NewsEntity, val third: NewsEntity) : HomeItemEntity
