/*
 * Static helpers for views, sizes, keyboard, toasts, links, permissions and subscription state.
 * Each extension twin forwards to its static form, so the two share one body. The click setters
 * all end in setOnClickAction, the storage checks in hasAllPermissions over storagePermissions,
 * and every subscription query in ProductDetailsHelper.hasActiveSubscription. The only stored
 * state read here is the MMKV entry that holds the selected face path.
 */
package app.util

import ai.art.generator.paint.draw.photo.constants.PREF_REFACE_SELECT_FILE_PATH
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.ProductDetailsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The app-wide view, permission, toast and subscription helpers. Kotlin reaches the extension
 * forms by importing them (`import app.util.AppUtils.setOnClickAction`), Java the statics.
 */
object AppUtils {

    /** Storage permissions that saving to the gallery asks for on this SDK level. */
    @JvmStatic
    val storagePermissions: ArrayList<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the granular media permission replaces the external-storage pair. A new
            // list is built on every read, so callers may change it freely.
            arrayListOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    // Clicks: every setter installs TaggedClickListener's kind 0, the 500 ms debounce.

    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Unit) {
        // Each call creates its own Ref.LongRef, so no listener state is shared between views.
        // setOnClickListener replaces any listener set earlier on the same view.
        view.setOnClickListener(TaggedClickListener(0, Ref.LongRef(), action))
    }

    /**
     * The JVM name keeps this extension, which compiles to a (View, Function1) method, from
     * clashing with the static of the same shape.
     */
    @JvmName("setOnClickActionExt")
    fun View.setOnClickAction(action: (View) -> Unit) = setOnClickAction(this, action)

    /**
     * This and the next three setters only forward, so they behave exactly like setOnClickAction.
     */
    @JvmStatic
    fun setSafeClickListener(view: View, action: (View) -> Unit) = setOnClickAction(view, action)

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Unit) = setOnClickAction(view, action)

    @JvmStatic
    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = setOnClickAction(view, action)

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = setOnClickAction(view, action)

    // Sizes

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * dpToPx scales by the system density and adds 0.5 before truncating. For example, 10 dp at
     * density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26 px. A negative dp rounds
     * toward zero instead.
     */
    @JvmName("dpToPxExt")
    fun Int.dpToPx(): Int = dpToPx(this)

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** True when the raw screen point (x, y) falls inside the view's bounds on screen. */
    @JvmStatic
    fun isTouchInside(view: View, rawX: Float, rawY: Float): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Rect.contains includes the left and top edges and excludes the right and bottom. For
        // example, a view at (100, 200) that is 50 px wide accepts raw x from 100 to 149.
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return rect.contains(rawX.toInt(), rawY.toInt())
    }

    @JvmStatic
    fun setupHorizontalList(recyclerView: RecyclerView, spacingDp: Int) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        val spacing = dpToPx(spacingDp)
        // Each call adds another decoration, and RecyclerView sums the offsets of all decorations,
        // so calling this twice on one list doubles the gap.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The spacing goes between items, not before the first one.
                if (parent.getChildAdapterPosition(view) > 0) {
                    // A view whose adapter position is NO_POSITION (-1) also gets no gap.
                    outRect.left = spacing
                }
            }
        })
    }

    // Keyboard

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboardFromActivity(activity: Activity) {
        // With nothing focused, the decor view still supplies this activity's window token for the
        // hide request.
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(activity, view)
    }

    /** Hides the keyboard that any of the views holds. */
    @JvmStatic
    fun hideKeyEvent(vararg views: View) {
        // With no views the loop does nothing. Each view uses its own context's input method
        // service.
        for (view in views) {
            hideKeyboard(view.context, view)
        }
    }

    /**
     * isFinishing turns true before destruction, so checking isDestroyed alone would let a closing
     * activity count as ready.
     */
    @JvmStatic
    fun isActivityReady(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    // Toasts

    @JvmStatic
    fun showToast(context: Context, message: String) = showShortToast(context, message)

    @JvmStatic
    fun showShortToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * This extension needs its own JVM name because its (Context, String) signature equals that of
     * the static.
     */
    @JvmName("showLongToastExt")
    fun Context.showLongToast(message: String) = showLongToast(this, message)

    // Links

    @JvmStatic
    fun buildPlayStoreLink(packageName: String, campaign: String): String =
        "https://play.google.com/store/apps/details?id=$packageName&referrer=utm_source%3D$campaign"

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets a non-activity context, such as the application, start the viewer. Any
            // exception is printed and swallowed, so callers get no failure signal.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the string [linkRes] inside [text] a coloured link that opens [url]. Does nothing when
     * the text does not hold it.
     */
    @JvmStatic
    fun applyClickableLink(spannable: Spannable, context: Context, text: String, linkRes: Int, url: String, colorRes: Int) {
        val link = context.getString(linkRes)
        // Only the first occurrence becomes a link, and the offsets are computed on text, so text
        // must match the spannable's characters. For example, "Read our Terms" with the link
        // "Terms" spans 9 to 14.
        val start = text.indexOf(link)
        if (start < 0) return
        val color = ContextCompat.getColor(context, colorRes)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = openUrl(context, url)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }, start, start + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A content:// or file:// string as is; a plain path as a file Uri. */
    @JvmStatic
    fun toUriOrFile(value: String): Uri =
        if (value.startsWith("content://") || value.startsWith("file://")) Uri.parse(value) else Uri.fromFile(File(value))

    @JvmName("toUriOrFileExt")
    fun String.toUriOrFile(): Uri = toUriOrFile(this)

    // Permissions

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * An empty list gives true, since all holds vacuously.
     */
    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean = hasPermission(context, Manifest.permission.CAMERA)

    /**
     * Before API 33 notifications need no runtime permission, so the check passes there.
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)

    @JvmStatic
    fun hasStorageAccess(context: Context): Boolean = hasAllPermissions(context, storagePermissions)

    @JvmName("hasStorageAccessExt")
    fun Context.hasStorageAccess(): Boolean = hasStorageAccess(this)

    /** The face photo that face recognition stored (a JSON list of one path), or "". */
    @JvmStatic
    fun getSelectedFilePath(context: Context): String {
        // A missing key returns "" before Gson runs. A stored JSON null or an empty list also
        // gives "", and only the first path is ever returned. Malformed JSON is not caught here.
        val json = MMKV.defaultMMKV().decodeString(PREF_REFACE_SELECT_FILE_PATH) ?: return ""
        val paths: List<String>? = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        return paths?.firstOrNull() ?: ""
    }

    @JvmName("getSelectedFilePathExt")
    fun Context.getSelectedFilePath(): String = getSelectedFilePath(this)

    // Subscription: the source callers pass (ProductDetailsHelper, a billing store, ...) is only
    // a name for the one purchase state that ProductDetailsHelper keeps.

    @JvmStatic
    fun hasActiveSubscription(source: Any?): Boolean = ProductDetailsHelper.hasActiveSubscription()

    /**
     * These four aliases ignore source just as hasActiveSubscription does, so they all give the
     * same answer at any moment.
     */
    @JvmStatic
    fun isVip(source: Any?): Boolean = hasActiveSubscription(source)

    @JvmStatic
    fun isPremium(source: Any?): Boolean = hasActiveSubscription(source)

    @JvmStatic
    fun isSubscribed(source: Any?): Boolean = hasActiveSubscription(source)

    @JvmStatic
    fun isEnabled(source: Any?): Boolean = hasActiveSubscription(source)
}
