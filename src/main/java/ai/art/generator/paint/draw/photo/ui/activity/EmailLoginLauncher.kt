/*
 * Callback with no arguments that, when invoked, runs loginWithEmail for the stored activity and
 * email on the main dispatcher in the activity's lifecycle scope.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailLoginLauncher(private val activity: AccountActivity, private val email: String?) : Function0<Unit> {
    override operator fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            loginWithEmail(activity, email)
        }
    }
}
