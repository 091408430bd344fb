package com.cylario.data.features.kentico

import com.cylario.core.repositories.kentico.NewsDetailsRepository
import com.cylario.core.repositories.kentico.NewsEntity

/**
 * Keeps in memory the news list a list screen hands to the details pager.
 */
class NewsDetailsRepositoryImpl : NewsDetailsRepository {

    private var newsList: List<NewsEntity> = emptyList()

    override fun getNewsList(): List<NewsEntity> = newsList

    override fun setNewsList(newsList: List<NewsEntity>) {
        this.newsList = newsList
    }
}
