package common

import ai.art.generator.paint.draw.photo.ui.activity.AccountActivity
import android.view.View

/**
 * Account screen actions picked by [kind]; 0 signs the shown account out and rebuilds the screen,
 * which then shows the sign-in form.
 */
class AccountClickListener(
    private val kind: Int,
    private val activity: AccountActivity,
    private val email: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.signOut(email, false) { activity.recreate() }
        }
    }
}
