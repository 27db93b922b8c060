package app.generator.callbacks

import android.view.View

class StyleDialogDismissListener(
    private val fragment: CreateFragment
) : app.function.Function1<View, Unit> {
    override fun invoke(view: View) {
        // Only closes the dialog; unlike DismissStyleDialogAction, no interstitial follows.
        fragment.allStyleDialog.dismiss()
    }
}
