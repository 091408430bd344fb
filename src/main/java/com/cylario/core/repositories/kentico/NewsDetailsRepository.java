package com.cylario.core.repositories.kentico;

import java.util.List;

/**
 * Holds the news list the details pager shows. Callers use both setNewsList() and the Kotlin
 * property newsList, which only a Java interface allows.
 */
public interface NewsDetailsRepository {
    List<NewsEntity> getNewsList();

    void setNewsList(List<NewsEntity> newsList);
}
