package util

import android.content.Context
import android.text.Spannable
import android.view.View
import android.webkit.MimeTypeMap
import app.util.AppUtils

/**
 * The view helpers the avatar screens call as ViewUtils (clicks, sizes, toasts, links,
 * permission checks); each goes to the app's own AppUtils.
 */
object ViewUtils {

    /** A debounced click, as AppUtils.setOnClickAction. */
    fun setOnClick(view: View, action: (View) -> Unit) = AppUtils.setOnClickAction(view, action)

    @JvmName("setOnClickExt")
    fun View.setOnClick(action: (View) -> Unit) = AppUtils.setOnClickAction(this, action)

    fun View.onClick(action: (View) -> Unit) = AppUtils.setOnClickAction(this, action)

    fun dp(dp: Int): Int = AppUtils.dpToPx(dp)

    fun dp2px(dp: Int): Int = AppUtils.dpToPx(dp)

    fun getScreenWidth(): Int = AppUtils.getScreenWidth()

    fun showToast(context: Context, message: String) = AppUtils.showToast(context, message)

    /** The MIME type for a file name's extension, image/jpeg when it has none known. */
    fun getMimeType(fileName: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
            ?: "image/jpeg"

    fun hasNotificationPermission(context: Context): Boolean = AppUtils.hasNotificationPermission(context)

    fun hasCameraPermission(context: Context): Boolean = AppUtils.hasCameraPermission(context)

    /** Makes the string [linkRes] inside [text] a link to [url] in [colorRes]. */
    fun setLinkSpan(spannable: Spannable, context: Context, text: String, linkRes: Int, url: String, colorRes: Int) =
        AppUtils.applyClickableLink(spannable, context, text, linkRes, url, colorRes)

    /** What a refused storage request does unless the caller says otherwise: later taps open the app's settings. */
    val defaultRequestHandler: () -> Unit = { PermissionUtils.setShouldOpenAppSettings(true) }
}

/** Spannable form of ViewUtils.setLinkSpan. */
fun Spannable.addLinkSpan(context: Context, text: String, linkRes: Int, url: String, colorRes: Int) =
    AppUtils.applyClickableLink(this, context, text, linkRes, url, colorRes)
