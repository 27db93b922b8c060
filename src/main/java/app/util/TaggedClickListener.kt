package app.util

import android.content.Context
import android.view.View
import consent.AdAnalytics
import ad.sdk.core.ConsentDialog
import ad.sdk.core.ConsentPrivacyDialog
import ad.sdk.core.GdprStatusWatcher
import kotlin.jvm.internal.Ref

/**
 * One listener for two roles chosen by kind. Kind 0 debounces a delegate click, and any other
 * value handles the consent dialog's back action.
 */
class TaggedClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // For kind 0, first must be a Ref.LongRef holding the last accepted time, and
                // second a (View) -> Unit.
                val state = first as Ref.LongRef
                val delegate = second as (View) -> Unit
                DebouncedClickListener(state, delegate).onClick(view)
            }
            else -> {
                val dialog = first as ConsentDialog
                val context = second as Context
                AdAnalytics.logEvent("click_sdk_consent_back_key", null)
                ConsentDialog.saveConsentState(if (dialog.consentCheckBox.isChecked) 1 else 0)
                // Inside the consent flow, this clears the showing flag and notifies the listener.
                // Otherwise it opens the privacy dialog.
                if (GdprStatusWatcher.getInstance().isInConsentFlow) {
                    val watcher = GdprStatusWatcher.getInstance()
                    watcher.isConsentShowing = false
                    watcher.listener?.onConsentFinished()
                } else {
                    ConsentPrivacyDialog(context).show()
                }
                dialog.dismiss()
            }
        }
    }
}
