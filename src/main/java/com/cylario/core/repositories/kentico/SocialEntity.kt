package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.home.HomeItemEntity
import java.io.Serializable

/**
 * A social post of the home feed.
 */
class SocialEntity : Serializable, HomeItemEntity
