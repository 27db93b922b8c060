package billing

import ai.art.generator.paint.draw.photo.start.StartFlow
import ai.art.generator.paint.draw.photo.ui.activity.OnetimePurchaseActivity
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OnetimePurchaseTest {
    @After
    fun reset() {
        backToUnpaid()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun unpaidAvatarPackScreenHoldsAndItsCloseLeavesIt() {
        waitForBilling(50) { BillingStore.productDetails["aag_60avatars_buy"] != null }
        // The buy card pulses for ever: frames come only as the test lets time pass (launch pauses them).
        val screen = StartFlow.launch(Intent(RuntimeEnvironment.getApplication(), OnetimePurchaseActivity::class.java).putExtra("type", 0)) as OnetimePurchaseActivity
        assertEquals("Generate for $9.99", screen.binding.generateText.text.toString())

        // Unpaid: the store's sheet is dismissed and the screen stays.
        StartFlow.tap(screen.binding.cardGet)
        repeat(20) { waitForBilling(50) { true } }
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)

        // Bought, it goes on to generation: the avatar flow tests walk that.
        StartFlow.tap(screen.binding.close)
        assertTrue(screen.isFinishing)
    }
}
