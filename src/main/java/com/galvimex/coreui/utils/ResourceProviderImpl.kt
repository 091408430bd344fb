/*
 * Provides strings and colors from an application context wrapped in the locale of the language
 * set in SettingsRepository. The wrapped context is cached and built again only when that language
 * changes. Each getter reads it through getContext.
 */
package com.galvimex.coreui.utils

import android.app.Application
import android.content.Context
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.ResourceProvider
import com.galvimex.kotlin.extensions.getColorInt
import com.galvimex.kotlin.extensions.wrapLocale
import java.util.Locale

class ResourceProviderImpl(
    val application: Application,
    val settingsRepository: SettingsRepository,
) : ResourceProvider {

    /**
     * Cached localized context, null until the first lookup.
     */
    private var context: Context? = null
    /**
     * Language the cached context was built for, compared on each lookup.
     */
    private var currentLanguage: String? = null

    // recreates the localized context whenever the selected language changes
    private fun getContext(): Context? {
        if (context == null || currentLanguage != settingsRepository.currentLanguage) {
            currentLanguage = settingsRepository.currentLanguage
            context = application.wrapLocale(Locale(settingsRepository.currentLanguage))
        }
        return context
    }

    /**
     * If no context is available, falls back to an empty string; getColor falls back to 0 in the
     * same way.
     */
    override fun getString(id: Int): String = getContext()?.getString(id) ?: ""

    override fun getString(id: Int, vararg values: Any): String = getContext()?.getString(id, *values) ?: ""

    override fun getColor(id: Int): Int = getContext()?.getColorInt(id) ?: 0
}
