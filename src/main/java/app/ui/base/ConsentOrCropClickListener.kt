package app.ui.base

import ad.sdk.core.AdAnalytics
import ad.sdk.core.ConsentDialog
import ad.sdk.core.GdprStatusWatcher
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.SwapImageCropActivity
import analytics.Analytics
import app.ui.binding.CropEditorBinding
import android.graphics.Bitmap
import android.view.View

// Kind 0 handles the crop screen buttons, any other kind the consent dialog's save button
class ConsentOrCropClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as SwapImageCropActivity
                val clickId = v.id
                // Clicks on views other than confirm and reselect do nothing; reselect closes the
                // crop screen.
                if (clickId != R.id.confirm_view) {
                    if (clickId == R.id.reselect_view) activity.finish()
                    return
                }
                val b = activity.binding as CropEditorBinding
                // Saves at JPEG quality 100; the callback then starts face recognition and closes
                // this screen.
                b.cropView.cropImageView.cropAndSaveImage(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    CropResultCallback(activity)
                )
                Analytics.AnalyticsLogger.report(activity, SwapImageCropActivity.CropCallback)
            }
            else -> {
                val dialog = target as ConsentDialog
                // The logged event and the stored status both follow the checkbox: checked stores
                // 1, unchecked 0.
                val checkBox = dialog.consentCheckBox
                AdAnalytics.logEvent(if (checkBox.isChecked) "click_sdk_consent_save_accept" else "click_sdk_consent_save_reject", null)
                ConsentDialog.setGdprStatus(if (checkBox.isChecked) 1 else 0)
                val watcher = GdprStatusWatcher.getInstance()
                // The showing flag is cleared and onConsentAccepted runs whether the box was
                // checked or not.
                watcher.dialogShowing = false
                watcher.callback?.onConsentAccepted()
                dialog.dismiss()
            }
        }
    }
}
