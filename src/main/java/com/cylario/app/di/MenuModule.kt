/*
 * Wires the drawer menu: one shared repository built from config and analytics, and a mapper that
 * turns menu data into UI.
 */
package com.cylario.app.di

import com.cylario.core.analytics.Analytics
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.ResourceProvider
import com.cylario.data.features.menu.DrawerMenuRepositoryImpl
import com.cylario.home.menu.DrawerMenuMapper
import com.cylario.home.menu.MenuNameMapper
import com.cylario.home.menu.navigation.NavigationMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val menuModule: Module = module {
    // As a single, one repository instance is kept for the container's lifetime and shared by
    // every consumer.
    single<DrawerMenuRepository> {
        val analytics = get<Analytics>()
        val provider = get<ConfigProvider>()
        DrawerMenuRepositoryImpl(provider, analytics)
    }

    // Only the resource provider and settings come from the graph; fresh navigation and name
    // mappers are built directly for each mapper.
    factory {
        DrawerMenuMapper(
            NavigationMapper(),
            MenuNameMapper(get<ResourceProvider>()),
            get<SettingsRepository>()
        )
    }
}
