package com.cylario.data.features.kentico.models.news

import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.data.features.kentico.NewsResponse
import com.cylario.data.features.kentico.models.KenticoMediaMapper

/**
 * News answers to entities; each news item takes its linked items from the answer's
 * modular_content.
 */
class KenticoNewsMapper(private val mediaMapper: KenticoMediaMapper) {

    /**
     * A null item list gives an empty list; items without elements are dropped.
     */
    fun mapNewsResponse(response: NewsResponse): List<NewsEntity> =
        response.items?.mapNotNull { mediaMapper.mapMediaElementToNewsEntity(it, response.modularContent) }
            ?: emptyList()

    /**
     * The first top_articles_app item names its news in top_article_news; the news is looked up in
     * modular_content. Null when any of them is missing.
     */
    fun mapTopNewsResponse(response: NewsResponse): NewsEntity? {
        val codename = response.items?.firstOrNull()?.elements?.topArticleNews?.value?.firstOrNull()
        return response.modularContent?.get(codename.orEmpty())?.let {
            mediaMapper.mapMediaElementToNewsEntity(it, response.modularContent)
        }
    }

    fun mapSingleNewsResponse(response: NewsResponse): NewsEntity? =
        response.item?.let { mediaMapper.mapMediaElementToNewsEntity(it, response.modularContent) }
}
