package common

import ai.art.generator.paint.draw.photo.ui.activity.AccountActivity
import android.view.View

/** Deletes the shown account: signed out and removed from the kept accounts, then the screen is rebuilt. */
class DeleteAccountClickListener(
    private val activity: AccountActivity,
    private val email: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.signOut(email, true) { activity.recreate() }
    }
}
