/*
 * Registers a Koin singleton serving DeviceRepository through DeviceRepositoryImpl, built from the
 * PrefsUtils instance Koin resolves.
 */
package com.cylario.data.di

import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.profile.DeviceRepository
import com.cylario.data.features.profile.DeviceRepositoryImpl
import org.koin.dsl.module

val deviceDataModule = module {

    // PROFILE

    single<DeviceRepository> { DeviceRepositoryImpl(get<PrefsUtils>()) }

}
