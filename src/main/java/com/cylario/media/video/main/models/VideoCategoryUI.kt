/*
 * Holds a category's display name, api string and entity; as Serializable it can be written with
 * Java serialization only if the entity also is.
 */
package com.cylario.media.video.main.models

import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import java.io.Serializable

class VideoCategoryUI(val name: String, val api: String, val entity: KenticoCategoryEntity) : Serializable
