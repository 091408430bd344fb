package com.cylario.app.di

import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.data.features.settings.SettingsRepositoryImp
import org.koin.core.module.Module
import org.koin.dsl.module

// A new module is built on every access.
val settingsModule: Module
    get() = module {
        // factory builds a fresh repository per injection; prefs must be resolvable then.
        factory<SettingsRepository> {
            SettingsRepositoryImp(prefs = get())
        }
    }
