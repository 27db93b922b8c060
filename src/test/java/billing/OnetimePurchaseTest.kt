package billing

import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import ai.art.generator.paint.draw.photo.ui.activity.AvatarGenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.OnetimePurchaseActivity
import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OnetimePurchaseTest {
    @After
    fun reset() {
        backToUnpaid()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    // Taps the buy card, a second after the last tap (quicker taps count as repeats).
    private fun buy(screen: OnetimePurchaseActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.cardGet.performClick()
    }

    @Test
    fun avatarPackScreenHoldsUntilPaidThenGoesOnToGeneration() {
        // The buy card pulses for ever: frames come only as the test lets time pass.
        ShadowChoreographer.setPaused(true)
        waitForBilling(50) { BillingStore.productDetails["aag_60avatars_buy"] != null }
        val screen = Robolectric.buildActivity(OnetimePurchaseActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        assertEquals("Generate for $9.99", screen.binding.generateText.text.toString())

        // Unpaid: the store's sheet is dismissed and the screen stays.
        buy(screen)
        repeat(20) { waitForBilling(50) { true } }
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)

        PlayStoreStandIn.flowResponseCode = BillingResponseCode.OK
        buy(screen)
        waitForBilling(50) { screen.isFinishing }
        assertEquals(AvatarGenerateActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals("aag_60avatars_buy", SharedAvatarBean.avatarBean.productId)
    }
}
