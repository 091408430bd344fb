/*
 * Declares a Koin module that binds core interfaces to their UI-layer implementations, each
 * resolving its one constructor argument from the container through get().
 */
package com.galvimex.coreui.di

import com.cylario.core.analytics.Analytics
import com.cylario.core.repositories.squad.mappers.EventTypeMapper
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import com.cylario.core.utils.UIMessenger
import com.cylario.core.utils.WebUtils
import com.galvimex.coreui.analytics.AnalyticsImpl
import com.galvimex.coreui.mappers.EventTypeMapperImpl
import com.galvimex.coreui.mappers.MatchTimeLabelMapperImpl
import com.galvimex.coreui.mappers.RoundNameMapperImpl
import com.galvimex.coreui.utils.UIMessengerImpl
import com.galvimex.coreui.utils.WebUtilsImpl
import org.koin.dsl.module

val coreUIModule = module {
    // As a single, one UIMessenger is created on first request and then shared by every consumer.
    single<UIMessenger> { UIMessengerImpl(get()) }
    // Factory bindings build a new instance on every injection.
    factory<RoundNameMapper> { RoundNameMapperImpl(get()) }
    factory<EventTypeMapper> { EventTypeMapperImpl(get()) }
    factory<MatchTimeLabelMapper> { MatchTimeLabelMapperImpl(get()) }
    factory<WebUtils> { WebUtilsImpl(get()) }
    // Analytics is also a single, shared by every consumer.
    single<Analytics> { AnalyticsImpl(get()) }
}
