/*
 * Registers Koin bindings for user settings and push handling, so callers resolve preferences,
 * notification storage and deep links by interface.
 */
package com.cylario.data.di

import android.content.Context
import com.cylario.core.di.BG_SCHEDULER
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.data.database.AppRoomDatabase
import com.cylario.data.database.NotificationsDao
import com.cylario.data.features.settings.NotificationsRepositoryImpl
import com.cylario.data.prefs.PrefsUtilsImpl
import com.cylario.data.pushes.DeepLinksRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val userSettingsDataModule: Module = module {
    // Settings
    single<PrefsUtils> { PrefsUtilsImpl(get<Context>()) }
    // A factory, so the DAO is fetched from the AppRoomDatabase binding on every resolution; that
    // binding must exist in a loaded module.
    factory<NotificationsDao> { get<AppRoomDatabase>().notificationsDao() }
    factory<NotificationsRepository> {
        // A new repository is built per injection; unqualified get() calls resolve by parameter
        // type, while the middle argument needs the BG_SCHEDULER-qualified binding.
        NotificationsRepositoryImpl(
            get(),
            get(BG_SCHEDULER),
            get()
        )
    }

    // Push
    single<DeepLinksRepository> { DeepLinksRepositoryImpl() }
}
