/*
 * Registers the match center repository and its mappers with Koin as factories, so every injection
 * gets a fresh instance and nothing is shared between screens.
 */
package com.cylario.app.di

import android.app.Application
import com.cylario.core.repositories.squad.matchcenter.MatchCenterRepository
import com.cylario.data.features.squad.matchcenter.MatchCenterRepositoryImpl
import com.cylario.squad.manofthematch.mapper.ManOfTheMatchMapper
import com.cylario.squad.matchcenter.flow.mapper.MatchCenterUiMapper
import com.cylario.squad.matchcenter.highlights.MatchCenterHighlightsMapper
import com.cylario.squad.matchcenter.info.MatchCenterInfoMapper
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsMapper
import org.koin.core.module.Module
import org.koin.dsl.module

// A new module is built on every access
val matchCenterDataModule: Module
    get() = module {
        factory<MatchCenterRepository> { MatchCenterRepositoryImpl() }
        // Needs an Application resolvable in the container; without one, creating this mapper
        // fails when it is requested.
        factory { MatchCenterLineupsMapper(get<Application>()) }
        factory { MatchCenterHighlightsMapper() }
        factory { MatchCenterInfoMapper() }
        // This and the next mapper each resolve their one constructor argument by type from the
        // graph.
        factory { MatchCenterUiMapper(get()) }
        factory { ManOfTheMatchMapper(get()) }
    }
