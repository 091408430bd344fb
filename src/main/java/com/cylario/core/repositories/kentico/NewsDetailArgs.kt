package com.cylario.core.repositories.kentico

import java.io.Serializable

/**
 * The details screen opens newsItemPosition of the held news list, or the news newsId.
 */
class NewsDetailArgs(
    val newsItemPosition: Int,
    val newsId: String?
) : Serializable
