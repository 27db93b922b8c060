package ai.art.generator.paint.draw.photo.start

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import android.view.View
import app.util.LocaleUtils
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): `mvn -B test -Dtest=StartRun -Dstart=true [-Dstart.language=en]`.
 * Runs the program in its host with the stand-in server up, follows it from the launcher activity
 * to the screen it reaches, prints each activity shown and writes a PNG of each under
 * target/start/. With start.language set, that language is saved first (a later start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {

    @Test
    fun start() {
        assumeTrue("run with -Dstart=true", System.getProperty("start") == "true")
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        StartFlow.asOnDevice()
        StartServer.up()
        System.getProperty("start.language")?.takeIf { it.isNotBlank() }?.let {
            LocaleUtils.setAppLocale(app, it, true)
        }
        val out = File("target/start")
        var index = 0
        val screens = StartFlow.follow(StartFlow.launch(StartFlow.launcherIntent()), onScreen = { screen ->
            index++
            val file = File(out, "$index-${screen.javaClass.simpleName}.png")
            StartFlow.writePng(screen, file)
            println("START: screen $index: ${screen.javaClass.simpleName} (${file.path})")
        }, act = { screen ->
            // The first run's welcome guide waits for the user: skip it, as a user may.
            val skip = screen.findViewById<View>(R.id.tv_skip)
            (skip != null && skip.isShown).also {
                if (it) {
                    println("START: tapping Skip on the welcome guide")
                    StartFlow.tap(skip)
                }
            }
        })
        println("START: shows ${screens.last().javaClass.simpleName}")
    }
}
