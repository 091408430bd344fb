package com.cylario.core.repositories.deepLinks

/**
 * What a deep link opens. The link's host names it: cylario://news/<codename> gives NEWS.
 */
enum class DeepLinkType {
    NEWS,
    VIDEO,
    PODCAST,
    GALLERY,
    LOGIN,
    MATCH,
    SCHEDULE,
    STANDINGS,
    SETTINGS,
    TRIVIA
}
