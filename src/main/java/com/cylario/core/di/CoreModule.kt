/*
 * Koin module that binds the I/O and main-thread Rx schedulers under named qualifiers, plus an
 * ApiQualifiersMapper and the default SharedPreferences; every binding is a factory, so each
 * lookup creates a new one.
 */
package com.cylario.core.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

val BG_SCHEDULER: StringQualifier get() = named("BG_SCHEDULER")
val UI_SCHEDULER: StringQualifier get() = named("UI_SCHEDULER")

val coreModule = module {
    // The cast sets the binding type to Scheduler, which is the type consumers request.
    factory(BG_SCHEDULER) { Schedulers.io() as Scheduler }
    factory(UI_SCHEDULER) { AndroidSchedulers.mainThread() as Scheduler }

    factory { ApiQualifiersMapper() }

    // Needs a Context bound in Koin.
    factory<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(get<Context>()) }
}
