/*
 * Registers the radio bindings with Koin. The RadioManager singleton comes from
 * RadioManagerImpl.getInstance, which receives the application, the TrackSource singleton and a
 * ComponentName for MilanMusicService.
 */
package com.cylario.app.di

import android.content.ComponentName
import com.cylario.core.radio.RadioManager
import com.cylario.core.radio.TrackSource
import com.cylario.home.radio.MilanMusicService
import com.cylario.radio.RadioManagerImpl
import org.koin.dsl.module

val radioModule = module {
    single<RadioManager> {
        RadioManagerImpl.getInstance(
            application = get(),
            trackSource = get(),
            serviceComponent = ComponentName(get(), MilanMusicService::class.java)
        )
    }

    // This is declared below its user, but Koin creates singles lazily, so the order is not a
    // problem.
    single<TrackSource> { TrackSource() }
}
