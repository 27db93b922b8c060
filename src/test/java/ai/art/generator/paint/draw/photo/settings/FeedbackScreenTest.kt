package ai.art.generator.paint.draw.photo.settings

import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.ui.activity.FeedbackActivity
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
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        StartFlow.idle()
        screen.binding.rightLayout.performClick()
        val advice = StartFlow.nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, advice.action)
        assertEquals("Advice", advice.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(advice.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())

        StartFlow.idle()
        screen.binding.leftLayout.performClick()
        assertEquals("Delete my data", StartFlow.nextStarted()!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
