package run

import com.cylario.app.ClubApplication
import com.cylario.radio.ShadowLocalPlaybackController
import com.cylario.radio.ShadowTransportControls
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import java.io.File

/**
 * The run command (README): the app under Robolectric against the stand-in server, started from
 * its launcher or with the link -Drun.link; it lets it settle -Drun.settle milliseconds (default
 * 6000), taps the texts -Drun.taps (comma-separated, e.g. Skip) one by one, then prints the texts on
 * screen and writes the windows to app/target/run/screen.png; a tap naming fields (name=value&...)
 * fills in and sends the web page on screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class, qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowTransportControls::class, ShadowLocalPlaybackController::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun run() = StandInServer().use { server -> AppHost(server).use { host ->
        host.launch(System.getProperty("run.link")?.takeIf { it.isNotBlank() })
        val settle = System.getProperty("run.settle")?.toLongOrNull() ?: 6_000
        host.runUntil(settle)
        System.getProperty("run.taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach {
            if ('=' in it) host.submitForm(it.trim()) else host.tap(it.trim())
            host.runUntil(settle / 2)
        }
        val screen = File("target/run/screen.png").absoluteFile
        host.screenshot(screen)
        println("--- ${host.current?.javaClass?.name} (stand-in server ${server.baseUrl})")
        host.texts().forEach { println(it) }
        println("--- window: $screen")
    } }
}
