package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.config.LocalizedString
import java.io.Serializable

/**
 * api is the category codename that content requests filter on.
 */
data class KenticoCategoryEntity(
    val localizedString: LocalizedString?,
    val api: String?
) : Serializable
