package base

import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.util.AppUtils
import app.util.PermissionRequester
import app.util.setShouldOpenCameraSetting
import com.tencent.mmkv.MMKV

/**
 * The photo sheet's camera choice on the swap screen: with camera access the sheet closes and the
 * camera screen opens; without it the permission is asked for (granted: the camera opens; refused:
 * later taps go to the app's settings page, whose return the screen's cameraLauncher handles).
 */
class CameraClickHandler(private val activity: SwapFaceActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.photoSheetDialog?.dismiss()
        if (AppUtils.hasCameraPermission(activity)) {
            activity.startActivity(Intent(activity, TakePhotoActivity::class.java))
        } else if (!MMKV.defaultMMKV().decodeBool("pref_should_open_camera_setting", false)) {
            val requester = PermissionRequester.Factory.create(activity)
            requester.onResult = { granted ->
                if (granted) {
                    setShouldOpenCameraSetting(false)
                    activity.startActivity(Intent(activity, TakePhotoActivity::class.java))
                }
            }
            requester.onRejected = {
                setShouldOpenCameraSetting(true)
            }
            requester.requestPermission(Manifest.permission.CAMERA)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.cameraLauncher.launch(intent)
        }
    }
}
