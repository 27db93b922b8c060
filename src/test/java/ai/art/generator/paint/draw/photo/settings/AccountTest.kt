/*
 * Walks the account screen through a full sign-in and sign-out on a fixed phone-sized
 * configuration. A too-short password shows its error line. A valid one signs in and swaps the
 * form for the account line. Signing out brings back an empty form. After each step that runs
 * later, idle lets two seconds of main-looper time pass, and the activity is read again from the
 * controller.
 */
package ai.art.generator.paint.draw.photo.settings

import ai.art.generator.paint.draw.photo.ui.activity.AccountActivity
import android.os.Looper
import android.view.View
import ai.art.generator.paint.draw.photo.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountTest {

    /**
     * Advances the main looper's clock 2 s so posted and delayed work from sign-in or sign-out
     * runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun signInThenSignOutReturnsToTheSignedOutView() {
        // setup runs create, start and resume; before any sign-in the login group is visible.
        val controller = Robolectric.buildActivity(AccountActivity::class.java).setup()
        var screen = controller.get()
        assertEquals(View.VISIBLE, screen.binding.accountLoginGroup.visibility)

        screen.binding.etEmail.setText("ann@example.com")
        screen.binding.etPassword.setText("short")
        StartFlow.tap(screen.binding.tvContinue)
        // A password under 6 characters is refused with its error line.
        assertTrue(screen.binding.tvPasswordError.run { isShown && text.isNotBlank() })

        screen.binding.etPassword.setText("secret-1")
        StartFlow.tap(screen.binding.tvContinue)
        idle()
        // Read again in case the activity was recreated while signing in.
        screen = controller.get()
        // Signed in: the account shows in place of the form.
        assertTrue(screen.binding.tvAccount.isShown && !screen.binding.etEmail.isShown)
        assertEquals("ann@example.com", screen.binding.tvAccount.text.toString())

        StartFlow.tap(screen.binding.tvSignOut)
        idle()
        screen = controller.get()
        assertEquals(View.VISIBLE, screen.binding.accountLoginGroup.visibility)
        // Both groups are checked: sign-out must show the form and also hide the account info.
        assertEquals(View.GONE, screen.binding.accountInfoGroup.visibility)
        // The form comes back empty.
        assertEquals("", screen.binding.etEmail.text.toString())
        assertEquals("", screen.binding.etPassword.text.toString())
    }
}
