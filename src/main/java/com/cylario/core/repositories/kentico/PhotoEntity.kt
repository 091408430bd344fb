/*
 * One photo of a gallery, with its own share link and language.
 */
package com.cylario.core.repositories.kentico

import java.io.Serializable

data class PhotoEntity(
    val id: String?,
    val url: String?,
    val description: String?,
    val title: String?,
    val shareUrl: String?,
    val language: String?
) : Serializable
