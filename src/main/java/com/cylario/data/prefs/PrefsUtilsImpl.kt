/*
 * Each getter reads one key of the private app_prefs file, and each setter writes it back with
 * apply, so later reads see it at once while the disk write happens in the background. Both flags
 * read false until set.
 */
package com.cylario.data.prefs

import android.content.Context
import com.cylario.core.prefs.PrefsUtils

/**
 * The app's flags and language, in their own preferences file.
 */
class PrefsUtilsImpl(context: Context) : PrefsUtils {

    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    override fun isOnboardingShown(): Boolean = prefs.getBoolean(KEY_ONBOARDING_SHOWN, false)

    override fun setOnBoardingShown(shown: Boolean) = prefs.edit().putBoolean(KEY_ONBOARDING_SHOWN, shown).apply()

    override fun isNotificationConfigured(): Boolean = prefs.getBoolean(KEY_NOTIFICATION_CONFIGURED, false)

    override fun setNotificationConfigured(configured: Boolean) =
        prefs.edit().putBoolean(KEY_NOTIFICATION_CONFIGURED, configured).apply()

    /** Null until a language is stored. */
    override fun getLanguage(): String? = prefs.getString(KEY_LANGUAGE, null)

    override fun setLanguage(language: String) = prefs.edit().putString(KEY_LANGUAGE, language).apply()

    /**
     * Renaming a key leaves the value stored under the old name unread.
     */
    private companion object {
        const val KEY_ONBOARDING_SHOWN = "onboarding_shown"
        const val KEY_NOTIFICATION_CONFIGURED = "notification_configured"
        const val KEY_LANGUAGE = "language"
    }
}
