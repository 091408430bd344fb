/*
 * Plays a live-match track through MilanMusicService and checks whether the radio stops once the
 * match is over. playMatch sets up each test: it routes RxJava's computation scheduler to a
 * TestScheduler, starts Koin with the app's modules and a StandInServer, creates and binds the
 * service, and starts a local MP3. Each test then moves the virtual clock to trigger the periodic
 * match check and reads the player state. The two tests differ only in the match id and in whether
 * the server data shows a match in progress.
 */
package com.cylario.home.radio

import android.content.ComponentName
import android.net.Uri
import com.cylario.app.di.radioModule
import com.cylario.app.di.settingsModule
import com.cylario.core.di.coreModule
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.core.radio.TrackEntity
import com.cylario.core.radio.competitionId
import com.cylario.core.radio.matchId
import com.cylario.core.radio.seasonId
import com.cylario.data.di.baseDataModule
import com.cylario.data.di.configModule
import com.cylario.data.di.squadDataModule
import com.cylario.data.di.userSettingsDataModule
import com.cylario.data.standInResources
import com.cylario.radio.ShadowTransportControls
import com.cylario.radio.awaitState
import com.cylario.radio.bindAs
import com.cylario.radio.forgetRadioManager
import com.cylario.radio.idle
import com.cylario.radio.writeMp3
import com.galvimex.coreui.di.coreUIModule
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTransportControls::class])
class MilanMusicServiceTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(MilanMusicService::class.java)
    /**
     * Virtual clock for RxJava's computation work; time moves only when a test calls
     * advanceTimeBy, so timed checks fire exactly when a test asks for them.
     */
    private val clock = TestScheduler()

    @After
    fun tearDown() {
        // The service is destroyed before Koin stops. RxJavaPlugins.reset then removes the clock
        // hook so it does not reach later tests.
        service.destroy()
        stopKoin()
        RxJavaPlugins.reset()
    }

    /** Plays match [matchId] of league 21 with the radio and service as the app wires them. */
    private fun playMatch(server: StandInServer, matchId: String): RadioManager {
        // Installed before Koin builds anything, so every component created below that uses the
        // computation scheduler runs on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        forgetRadioManager()
        val radio = startKoin {
            androidContext(app)
            modules(coreModule, coreUIModule, baseDataModule, configModule, userSettingsDataModule, settingsModule,
                squadDataModule, radioModule, standInResources(server))
        }.koin.get<RadioManager>()
        // The service is created by hand and bound under its own component name, and idle then
        // drains the main looper so the binding completes before playback starts.
        service.get().apply { onCreate() }.bindAs(ComponentName(app, MilanMusicService::class.java))
        idle()
        // Long enough (20 s) to be still playing when checked.
        val stream = folder.newFile().also { writeMp3(it, 770) }
        // Besides the stream URI, the track carries competition, season and match ids through
        // extension properties; only matchId changes between the tests.
        radio.requirePlay(TrackEntity(1, Uri.fromFile(stream).toString(), "Live audio", "Cylario - Aurora FC").apply {
            competitionId = "21"
            seasonId = "2026"
            this.matchId = matchId
        })
        // Playback must have started before any time is advanced, or the later checks would not
        // tell a stop from a failure to start.
        assertEquals(PlayerState.STATE_PLAYING, radio.awaitState(PlayerState.STATE_PLAYING))
        return radio
    }

    @Test
    fun theRadioStopsAtTheFirstCheckAfterTheMatchIsOver() = StandInServer().use { server ->
        val radio = playMatch(server, "2101")

        // At 59 virtual seconds, waiting for STOPPED still yields PLAYING, so no check has stopped
        // the radio yet. One more second, for 60 in total, brings the first check, and that check
        // stops it.
        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        assertEquals(PlayerState.STATE_PLAYING, radio.awaitState(PlayerState.STATE_STOPPED))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(PlayerState.STATE_STOPPED, radio.awaitState(PlayerState.STATE_STOPPED))
    }

    @Test
    fun theRadioPlaysOnWhileTheMatchIsLive() {
        // The shipped data with the first of January's matches in its second half.
        val data = folder.newFolder().also { StandInServer.defaultDataDir().copyRecursively(it, true) }
        // replaceFirst edits only the first match in sport.json, turning it from PreMatch to
        // SecondHalf in the copied data folder. The shipped data directory is left as it is.
        File(data, "sport.json").apply { writeText(readText().replaceFirst("\"period\":\"PreMatch\"", "\"period\":\"SecondHalf\"")) }

        // Port 0 together with the edited folder starts the server on the changed data, separately
        // from the default one.
        StandInServer(0, data).use { server ->
            val radio = playMatch(server, "2105")

            // Two minutes of virtual time cover more than one 60-second check, and the radio still
            // plays.
            clock.advanceTimeBy(120, TimeUnit.SECONDS)
            assertEquals(PlayerState.STATE_PLAYING, radio.awaitState(PlayerState.STATE_STOPPED))
        }
    }
}
