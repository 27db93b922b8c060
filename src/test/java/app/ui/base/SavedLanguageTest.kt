/*
 * Checks that a language saved with LocaleUtils.setAppLocale is applied by BaseBindingActivity
 * when a later screen is created, even though the device itself is set to US English.
 */
package app.ui.base

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.util.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SavedLanguageTest {

    /**
     * A minimal screen with an empty FrameLayout as its root and no views to set up, so only the
     * base class's locale handling is exercised.
     */
    class PlainScreen : BaseBindingActivity<ViewBinding>() {
        override fun inflateBinding(): ViewBinding {
            val root = FrameLayout(this)
            return ViewBinding { root }
        }

        override fun initViews() {}
    }

    @Test
    fun theLanguageChosenOnceIsAppliedWhenTheNextScreenStarts() {
        // Choosing a language saves it; a screen started later (as after the next start of the
        // app) comes up in it.
        LocaleUtils.setAppLocale(RuntimeEnvironment.getApplication(), "fr,FR", true)
        // The device locale is set after saving, so a French result can only come from the saved
        // choice.
        RuntimeEnvironment.setQualifiers("en-rUS")

        val screen = Robolectric.buildActivity(PlainScreen::class.java).setup().get()

        // locales[0] is the screen's primary locale.
        assertEquals(Locale("fr", "FR"), screen.resources.configuration.locales[0])
    }
}
