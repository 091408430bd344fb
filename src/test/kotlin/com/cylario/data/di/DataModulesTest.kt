/*
 * Starts Koin with the app's modules against a StandInServer and checks that each repository they
 * bind gets its data from that server: the home feed, news, both standings sources and the
 * man-of-the-match poll. standInResources is loaded last, so its ResourceProvider, which rewrites
 * configured URLs to the server's base URL, replaces the app's one. The config is loaded before
 * any repository is called.
 */
package com.cylario.data.di

import com.cylario.app.di.settingsModule
import com.cylario.core.di.coreModule
import com.cylario.core.repositories.config.ConfigRepository
import com.cylario.core.repositories.home.HomeRepository
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.man_of_match.ManOfMatchRepository
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.perform.PerformRepository
import com.cylario.data.standInResources
import com.galvimex.coreui.di.coreUIModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DataModulesTest {

    /**
     * Koin is started globally inside the test, so it must be stopped before the next test starts
     * it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * use closes the server when the body ends, even if an assertion fails.
     */
    @Test
    fun everyServiceReachesItsPartOfTheServerThroughTheAppsBindings() = StandInServer().use { server ->
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Order matters: standInResources needs bindings from the earlier modules, and it must
            // come after them to override their ResourceProvider.
            modules(
                coreModule, coreUIModule, baseDataModule, configModule, userSettingsDataModule, settingsModule,
                homeDataModule, kenticoDataModule, squadDataModule, manOfMatchDataModule, standInResources(server)
            )
        }.koin
        // blockingAwait holds the test until the config request finishes, so the calls below run
        // after it.
        koin.get<ConfigRepository>().loadConfig().blockingAwait()

        // The first home page must hold at least one feed entry.
        assertTrue(koin.get<HomeRepository>().getHomeContent(1).blockingGet().data.isNotEmpty())
        assertTrue(koin.get<KenticoContentRepository>().getNews().blockingGet().isNotEmpty())
        // Competition 21, season 2026 and team 120 must match the server's data. single() throws
        // unless there is exactly one group, and that group must list team 120.
        val standings = koin.get<OptaRepository>().getStandings("21", "2026", "120").blockingGet()
        assertTrue(standings.groups.single().standings.any { it.team.teamId == "120" })
        assertTrue(koin.get<PerformRepository>().getStandings("2026", "120").blockingGet().groups.isNotEmpty())
        // get() unwraps the returned Optional. The poll id is the match id with motm_ in front.
        assertEquals("motm_2101", koin.get<ManOfMatchRepository>().getPlayers("2101").blockingGet().get().id)
    }
}
