package ai.art.generator.paint.draw.photo.settings

import ai.art.generator.paint.draw.photo.ui.activity.AccountActivity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun signInThenSignOutReturnsToTheSignedOutView() {
        val controller = Robolectric.buildActivity(AccountActivity::class.java).setup()
        var screen = controller.get()
        assertEquals(View.VISIBLE, screen.binding.accountLoginGroup.visibility)

        screen.binding.etEmail.setText("ann@example.com")
        screen.binding.etPassword.setText("short")
        screen.binding.tvContinue.performClick()
        // A password under 6 characters is refused with its error line.
        assertEquals(View.VISIBLE, screen.binding.tvPasswordError.visibility)

        screen.binding.etPassword.setText("secret-1")
        idle()
        screen.binding.tvContinue.performClick()
        idle()
        screen = controller.get()
        assertEquals(View.VISIBLE, screen.binding.accountInfoGroup.visibility)
        assertEquals("ann@example.com", screen.binding.tvAccount.text.toString())

        screen.binding.tvSignOut.performClick()
        idle()
        screen = controller.get()
        assertEquals(View.VISIBLE, screen.binding.accountLoginGroup.visibility)
        assertEquals(View.GONE, screen.binding.accountInfoGroup.visibility)
    }
}
