package com.cylario.app.di

import com.cylario.core.utils.ResourceProvider
import com.galvimex.coreui.utils.ResourceProviderImpl
import org.koin.dsl.module

val resourceModule = module {
    // A single: it keeps the context of the current language until the language changes.
    single<ResourceProvider> { ResourceProviderImpl(get(), get()) }
}
