package com.cylario.data.features.onetrust

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import com.cylario.core.analytics.Analytics
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.data.R
import com.galvimex.kotlin.extensions.wrapLocale
import java.util.Locale

/**
 * The consent banner, without a consent SDK: a dialog that asks once (and again from the
 * settings), its answer kept in the app's preferences under [KEY_CONSENT].
 */
class OneTrustRepositoryImpl(
    private val application: Application,
    private val settingsRepository: SettingsRepository,
    private val analytics: Analytics,
    private val prefsUtils: PrefsUtils
) : OneTrustRepository {

    private val prefs = application.getSharedPreferences("consent", Context.MODE_PRIVATE)
    private var texts: Context = application

    /** Takes the banner's texts in the current app language. */
    override fun initOneTrust() {
        texts = application.wrapLocale(Locale(settingsRepository.currentLanguage))
    }

    /** From the settings the banner always opens; elsewhere only while nothing is answered. */
    override fun showOneTrust(activity: Activity, fromSettings: Boolean) {
        if (!fromSettings && prefs.contains(KEY_CONSENT)) return
        initOneTrust()
        AlertDialog.Builder(activity)
            .setTitle(texts.getString(R.string.consent_title))
            .setMessage(texts.getString(R.string.consent_message))
            .setPositiveButton(texts.getString(R.string.consent_accept)) { _, _ -> prefs.edit().putBoolean(KEY_CONSENT, true).apply() }
            .setNegativeButton(texts.getString(R.string.consent_reject)) { _, _ -> prefs.edit().putBoolean(KEY_CONSENT, false).apply() }
            .setCancelable(false)
            .show()
    }

    companion object {
        const val KEY_CONSENT = "consent_given"
    }
}
