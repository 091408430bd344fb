/*
 * Binds the OneTrust repository to its implementation, given the application, settings, analytics
 * and preferences from Koin.
 */
package com.cylario.app.di

import com.cylario.core.analytics.Analytics
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.data.features.onetrust.OneTrustRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

// A new module is built on every access
val oneTrustModule: Module
    get() = module {
        // Each request builds a new repository; androidApplication() fails unless Koin was started
        // with an Android context.
        factory<OneTrustRepository> {
            OneTrustRepositoryImpl(
                androidApplication(),
                get<SettingsRepository>(),
                get<Analytics>(),
                get<PrefsUtils>()
            )
        }
    }
