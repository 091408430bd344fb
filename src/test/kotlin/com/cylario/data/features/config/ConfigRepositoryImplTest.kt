/*
 * Checks how ConfigRepository fills ConfigProvider from the remote config. It covers how the
 * server's fields map to entities, that the last received config is reused when the server cannot
 * be reached, and the bundled config used when nothing was ever received. Each load starts Koin on
 * a given server, and ConfigProvider is read only after loadConfig completes, so the provider must
 * already hold the result when the Completable ends.
 */
package com.cylario.data.features.config

import com.cylario.app.di.settingsModule
import com.cylario.core.SquadType
import com.cylario.core.di.coreModule
import com.cylario.core.repositories.config.CompetitionType
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.ConfigRepository
import com.cylario.core.repositories.config.LiveFeedType
import com.cylario.core.repositories.config.TeamEntity
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.data.R
import com.cylario.data.di.baseDataModule
import com.cylario.data.di.configModule
import com.cylario.data.di.userSettingsDataModule
import com.cylario.data.standInResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {

    /**
     * Koin is global. It is stopped after each test, and once mid-test below.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * standInResources is loaded last so that its ResourceProvider replaces the app's one. A
     * closed server gives URLs that no request can reach.
     */
    private fun start(server: StandInServer): Koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(coreModule, baseDataModule, configModule, userSettingsDataModule, settingsModule, standInResources(server))
    }.koin

    /**
     * Whatever loadConfig left in the provider is read here, whether it was fetched or fallen back
     * to.
     */
    private fun loadedConfig(koin: Koin) =
        koin.get<ConfigRepository>().loadConfig().blockingAwait().let { koin.get<ConfigProvider>().config }

    @Test
    fun remoteConfigIsMappedAndKeptForWhenTheServerIsDown() {
        val server = StandInServer()
        // use closes the server after this first load. The object is still used later, for its
        // baseUrl and for the second start.
        val remote = server.use { loadedConfig(start(it)) }
        // The shop URL starts with the server's base URL and carries the requested language as
        // lang.
        assertEquals("${server.baseUrl}/sign/shop?lang=it", remote.getShop("it"))
        // Team names in the app language (English here), competitions, categories, menu.
        assertTrue(TeamEntity("121", "Aurora FC", "AUR") in remote.teams)
        // single() requires the women to have exactly one competition.
        val women = remote.getCompetitions(SquadType.WOMEN).single()
        // Id, season id, type and live feed must all map from the remote fields.
        assertEquals(listOf("870", "2026w", CompetitionType.LEAGUE, LiveFeedType.F13M), listOf(women.id, women.seasonId, women.type, women.liveTextFeed))
        // The men's competition has no live text feed, so liveTextFeed stays null.
        assertEquals(null, remote.getCompetitions(SquadType.MEN).single().liveTextFeed)
        // The women's home team id is read per squad.
        assertEquals("9120", remote.getHomeTeamId(SquadType.WOMEN))
        // Categories keep their api names in the server's order.
        assertEquals(listOf("first_team", "club"), remote.newsCategories.map { it.api })
        val men = remote.menuItems.first { it.id == "men_squad" }
        assertEquals(MenuType.TEAM to true, men.type to men.isExpaned)
        // subItems is nullable, so a missing list makes this comparison fail instead of throwing.
        assertEquals(4, men.subItems?.size)

        // Only Koin is stopped, so whatever the first load stored must survive a fresh start
        // within the same application.
        stopKoin()
        // The server is gone now: the config received last time stands.
        assertEquals(remote, loadedConfig(start(server)))
    }

    @Test
    fun bundledConfigWhenNoneWasEverReceived() {
        // Closed before any use, so every request fails and loading must fall back.
        val down = StandInServer().also { it.close() }
        val config = loadedConfig(start(down))
        // Here the URLs keep the app's own server_origin, unlike the remote config, whose URLs
        // used the server's base URL.
        val origin = RuntimeEnvironment.getApplication().getString(R.string.server_origin)
        assertEquals("$origin/sign/tickets?lang=en", config.getTickets("en"))
        // The bundled config gives the men only competition 21.
        assertEquals(listOf("21"), config.getCompetitions(SquadType.MEN).map { it.id })
    }
}
