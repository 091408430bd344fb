/*
 * Koin wiring for man-of-the-match voting: the remote vote service, the local vote table and one
 * shared repository built from them.
 */
package com.cylario.data.di

import com.cylario.core.di.BG_SCHEDULER
import com.cylario.core.repositories.man_of_match.ManOfMatchRepository
import com.cylario.data.R
import com.cylario.data.database.AppRoomDatabase
import com.cylario.data.database.ManOfMatchDao
import com.cylario.data.features.man_of_match.ManOfMatchApiService
import com.cylario.data.features.man_of_match.ManOfMatchRepositoryImpl
import com.cylario.data.features.man_of_match.models.ManOfMatchMapper
import org.koin.dsl.module

val manOfMatchDataModule = module {

    factory<ManOfMatchApiService> { createService(R.string.motm_base_url) }

    factory<ManOfMatchDao> { get<AppRoomDatabase>().manOfMatchDao() }

    single<ManOfMatchRepository> {
        // The mapper is built inline rather than resolved, BG_SCHEDULER picks the named background
        // scheduler, and the other three arguments are resolved by type.
        ManOfMatchRepositoryImpl(get(), ManOfMatchMapper(), get(BG_SCHEDULER), get(), get())
    }
}
