package com.cylario.data.features.settings

import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.settings.SettingsRepository
import java.util.Locale

/**
 * The app language, "it" or "en". Until one is chosen it is the device's when that is Italian,
 * else English.
 */
class SettingsRepositoryImp(private val prefs: PrefsUtils) : SettingsRepository {

    override fun getCurrentLanguage(): String = prefs.getLanguage()
        ?: if (Locale.getDefault().language == Locale.ITALIAN.language) Locale.ITALIAN.language else Locale.ENGLISH.language

    override fun setCurrentLanguage(language: String) {
        prefs.setLanguage(language)
        Locale.setDefault(Locale(language))
    }

    /** Stores the language in use and makes it the default locale (dates, numbers). */
    override fun setupLanguage() = setCurrentLanguage(getCurrentLanguage())
}
