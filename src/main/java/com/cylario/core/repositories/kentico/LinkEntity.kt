package com.cylario.core.repositories.kentico

import java.io.Serializable

/**
 * A link in an article body to another content item.
 */
data class LinkEntity(
    val type: String?,
    val codeName: String?
) : Serializable
