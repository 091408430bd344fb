package com.cylario.core.repositories.home

/**
 * One block of the home feed: how it is laid out and what it shows.
 */
data class HomeEntity(val layoutType: LayoutType, val homeItem: HomeItemEntity?) {

    /**
     * The header blocks (top article, match, pre-match), the match box and standings, and the
     * feed's own layouts (the SequenceItem layout types of the home service).
     */
    enum class LayoutType {
        TOP_ARTICLE,
        MATCH,
        PRE_MATCH,
        MATCH_BOX,
        STANDINGS,
        SINGLE_BIG,
        SINGLE_SMALL,
        SINGLE_BIG_SUB,
        DOUBLE_SMALL,
        TRIPLE,
        IMAGE,
        TEXT,
        BIGBOX,
        AD_BIGBOX,
        BANNER,
        AD_BANNER,
        CTA,
        PHOTO_GALLERY,
        QUOTE
    }
}
