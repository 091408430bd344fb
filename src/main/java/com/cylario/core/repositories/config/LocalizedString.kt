package com.cylario.core.repositories.config

import java.io.Serializable
import java.util.Locale

data class LocalizedString(
    val italian: String,
    val english: String
) : Serializable {

    /**
     * language is an app language code, "it" or "en"; any other code throws, as Map.getValue does.
     */
    fun getValue(language: String): String =
        mapOf(Locale.ITALIAN.language to italian, Locale.ENGLISH.language to english).getValue(language)
}
