/*
 * Returns a Context whose resources resolve with the given locale first. On API 24+ the other
 * configured locales follow it, minus any that share its language. Older versions replace the
 * single locale.
 */
package com.galvimex.kotlin.extensions

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

fun Context.wrapLocale(locale: Locale): Context {
    // Copies the configuration so the receiver's own configuration stays unchanged.
    val configuration = Configuration(resources.configuration)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val previousLocales = configuration.locales
        val resultLocales = mutableListOf(locale)
        val localeSet = previousLocales.size()
        for (i in 0 until localeSet) {
            // Languages are compared without region, so with locales [en-US, fr-FR] and en-GB the
            // result is [en-GB, fr-FR].
            if (locale.language != previousLocales[i].language) {
                resultLocales.add(previousLocales[i])
            }
        }

        configuration.setLocales(LocaleList(*resultLocales.toTypedArray()))
    } else {
        configuration.locale = locale
    }
    return createConfigurationContext(configuration)
}
