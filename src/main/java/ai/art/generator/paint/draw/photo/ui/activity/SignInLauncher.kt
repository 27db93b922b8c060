/*
 * Callback with no arguments that launches openSignIn for the activity on the main dispatcher in
 * its lifecycle scope.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignInLauncher(private val activity: AccountActivity) : Function0<Unit> {
    override operator fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            openSignIn(activity)
        }
    }
}
