/*
 * Holds biography text and personal details as plain strings, with birth and join dates as
 * nullable threeten LocalDateTime values.
 */
package com.cylario.core.repositories.squad.players

import org.threeten.bp.LocalDateTime
import java.io.Serializable

data class PlayerBiographyEntity(
    val biography: String,
    val birthPlace: String,
    val birthDate: LocalDateTime?,
    val nationality: String,
    val height: String,
    val weight: String,
    val preferredFoot: String,
    val joinDate: LocalDateTime?
) : Serializable
