/*
 * Shows a consent notice that cannot be dismissed by back or an outside touch, so the user must
 * tap a button. The app's label goes into the text, and accept is handled by ActionClickListener.
 * "More info" opens ConsentDialog and closes this dialog.
 */
package ad.sdk.core

import ad.sdk.R
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView

/**
 * Simple consent privacy dialog.
 */
class ConsentPrivacyDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Logged at construction, so building the dialog counts as a show event even before show()
        // is called.
        AdAnalytics.logEvent("show_sdk_consent_privacy", null)
        setContentView(R.layout.oxsdk_consent_privacy_fragment)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val defaultName = context.getString(R.string.oxsdk_consent_privacy_app_name_default)

        var appName: String
        try {
            val pm = context.getPackageManager()
            val info = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0)
            appName = pm.getApplicationLabel(info) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // A label that cannot be found is treated as empty, which the next step replaces with
            // the default name.
            appName = ""
        }

        // For example, an empty label gives the oxsdk_consent_privacy_app_name_default string,
        // while "Notes" is used as it is.
        val nameToUse = if (TextUtils.isEmpty(appName)) defaultName else appName

        // Set content text
        findViewById<AppCompatTextView>(R.id.oxsdk_consent_privacy_content).text =
            String.format(
                context.getString(R.string.oxsdk_consent_privacy_content), nameToUse
            )

        // Accept button
        findViewById<View>(R.id.oxsdk_consent_privacy_accept).setOnClickListener(
            ActionClickListener(this, 0))

        // More info button
        findViewById<View>(R.id.oxsdk_consent_privacy_more).setOnClickListener(
            View.OnClickListener {
                AdAnalytics.logEvent("click_sdk_consent_more", null)
                ConsentDialog(context).show()
                // The detailed dialog is shown before this one is dismissed, so one of them is
                // always on screen.
                dismiss()
            })
    }
}
