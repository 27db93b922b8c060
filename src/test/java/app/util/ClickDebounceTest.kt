/*
 * Checks that setOnClickAction drops clicks arriving within 500 ms of the last accepted one,
 * stepping time with Robolectric's shadow clock.
 */
package app.util

import android.view.View
import app.util.AppUtils.setOnClickAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickDebounceTest {

    @Test
    fun clicksWithin500msOfTheLastAcceptedOneAreIgnored() {
        // A device has been up for a while before the app's first click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setOnClickAction { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Only 499 ms after the accepted click, so still inside the window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(499))
        view.performClick()
        assertEquals(1, clicks)

        // Now 500 ms have passed: a click exactly at the limit is accepted.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }
}
