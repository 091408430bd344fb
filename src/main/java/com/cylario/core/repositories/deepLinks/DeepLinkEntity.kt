/*
 * Serializable deep-link target holding an id, a DeepLinkType and an optional language, which
 * defaults to null.
 */
package com.cylario.core.repositories.deepLinks

import java.io.Serializable

class DeepLinkEntity(val id: String, val type: DeepLinkType, val language: String? = null) :
    Serializable
