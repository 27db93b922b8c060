package util

import ai.art.generator.paint.draw.photo.ui.activity.StorageDialogStyle
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import app.util.PermissionRequester
import app.util.setShouldOpenStorageSetting
import base.PermissionFallback
import com.tencent.mmkv.MMKV

/**
 * The "open the settings page next time" flags the avatar screens read: once a request was
 * refused, the next tap goes to the app's settings page instead of asking again.
 */
object PermissionHelper {
    /** The notification flag. */
    fun shouldOpenSettings(): Boolean = MMKV.defaultMMKV().decodeBool("pref_should_open_notice_setting", false)

    /** The storage flag. */
    fun isGranted(): Boolean = MMKV.defaultMMKV().decodeBool("pref_should_open_storage_setting", false)

    fun setRequested(value: Boolean) = setShouldOpenStorageSetting(value)
}

/** Storage access and its settings flag. */
object PermissionUtils {
    fun hasStoragePermission(): Boolean = AppUtils.hasStorageAccess(ai.art.generator.paint.draw.photo.BaseApplication.instance)

    fun shouldOpenAppSettings(): Boolean = PermissionHelper.isGranted()

    fun setShouldOpenAppSettings(value: Boolean) = setShouldOpenStorageSetting(value)
}

/** A permission request of an avatar screen, made through the app's PermissionRequester. */
class PermissionRequest {
    var activity: FragmentActivity? = null
    var pMContext: FragmentActivity?
        get() = activity
        set(value) { activity = value }
    var onResult: ((Boolean) -> Unit)? = null
    var pMCallback: ((Boolean) -> Unit)?
        get() = onResult
        set(value) { onResult = value }
    /** What a refusal does. */
    var rationale: PermissionFallback? = null
    var permissions: List<String> = emptyList()

    fun requestPermission(permission: String) = requester(rationale?.onRejected).requestPermission(permission)

    fun request(onRejected: () -> Unit) = requester(onRejected).requestPermissions(ArrayList(permissions))

    private fun requester(onRejected: (() -> Unit)?) = PermissionRequester().also {
        it.activity = activity!!
        it.onResult = onResult
        it.onRejected = onRejected
    }
}

/** The storage request of the avatar result list; a refusal sends later taps to the settings page. */
class PermissionDialog {
    var activity: FragmentActivity? = null
    var callback: ((Boolean) -> Unit)? = null
    var style: StorageDialogStyle = StorageDialogStyle.STORAGE

    fun request(permissions: List<String>) {
        PermissionRequester().also {
            it.activity = activity!!
            it.onResult = callback
            it.onRejected = { setShouldOpenStorageSetting(true) }
        }.requestPermissions(ArrayList(permissions))
    }
}

fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
