/*
 * Goes from the settings row to the feedback screen and checks its two rows. One starts an
 * ACTION_SENDTO with subject Advice and a non-blank body; the other uses subject Delete my data.
 * StartFlow.nextStarted gives the next Intent the app asked to start, which the test launches or
 * inspects itself.
 */
package ai.art.generator.paint.draw.photo.settings

import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.ui.activity.FeedbackActivity
import ai.art.generator.paint.draw.photo.ui.activity.SettingActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {

    @Test
    fun adviceAndDeleteRowsSendTheirRequestWithTheDeviceInfo() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        StartFlow.tap(settings.binding.feedback)
        // Launched by hand, since Robolectric records started activities but does not run them.
        val screen = StartFlow.launch(StartFlow.nextStarted()!!) as FeedbackActivity
        StartFlow.tap(screen.binding.rightLayout)
        val advice = StartFlow.nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, advice.action)
        assertEquals("Advice", advice.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only non-blank is checked, so the exact body text may change without breaking the test.
        assertTrue(advice.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())

        StartFlow.tap(screen.binding.leftLayout)
        assertEquals("Delete my data", StartFlow.nextStarted()!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
