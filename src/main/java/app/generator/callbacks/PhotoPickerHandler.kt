/*
 * Reacts to the three kinds of tile in the photo-picker bottom sheet and dismisses that sheet at
 * the end of each one. A gallery tile launches an image picker. A camera tile opens the camera,
 * asks for the permission or opens the app's settings, depending on a stored flag. A sample tile
 * saves a built-in drawable to a file on an IO coroutine.
 */
package app.generator.callbacks

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import app.viewmodel.BuildInPhotoSaver
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.SelectPhotoBean
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.ui.adapter.SelectPhotoAdapter
import app.util.setShouldOpenCameraSetting
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.PermissionRequester
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * Handles all click interactions dispatched from [SelectPhotoAdapter] inside the
 * "select photo" bottom sheet of [CreateFragment].
 */
class PhotoPickerHandler(
    private val fragment: CreateFragment,
    private val bottomSheet: BottomSheetDialog,
    private val context: Context,
) : SelectPhotoAdapter.OnPhotoClickListener {

    override fun onDefaultTypeClick(bean: SelectPhotoBean) {
        try {
            AnalyticsLogger.logFirebaseEvent(null, "img2img_photo_click")
            // Above API 33, ACTION_GET_CONTENT is used; otherwise ACTION_PICK.
            val intent = if (Build.VERSION.SDK_INT > 33) {
                Intent(Intent.ACTION_GET_CONTENT)
            } else {
                Intent(Intent.ACTION_PICK)
            }
            intent.type = "image/*"
            // Request code 102 marks this pick in the fragment's activity result.
            fragment.startActivityForResult(intent, 102)
        } catch (e: Exception) {
            // If starting the picker throws, a toast is shown instead.
            fragment.activity?.let {
                AppUtils.showLongToast(it, fragment.getString(R.string.failed))
            }
        }
        bottomSheet.dismiss()
    }

    override fun onSecondTypeClick(bean: SelectPhotoBean) {
        if (AppUtils.hasCameraPermission(fragment.requireContext())) {
            fragment.openCamera(fragment.requireContext())
        } else if (!MMKV.defaultMMKV().decodeBool("pref_should_open_camera_setting", false)) {
            val requester = PermissionRequester()
            requester.fragment = fragment
            // A false result does nothing here; onRejected sets the flag so that later taps go to
            // settings.
            requester.onResult = {
                if (it) {
                    setShouldOpenCameraSetting(false)
                    fragment.openCamera(fragment.requireContext())
                }
            }
            requester.onRejected = {
                setShouldOpenCameraSetting(true)
            }
            val requestContext = requester.fragment?.context
            if (requestContext != null) {
                requester.activity = fragment.requireActivity()
                requester.requestPermission(Manifest.permission.CAMERA)
            }
        } else {
            // Opens this app's details screen in system settings, where the camera permission can
            // be granted by hand.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
            intent.data = uri
            fragment.photoPickerLauncher.launch(intent)
        }

        bottomSheet.dismiss()
    }

    override fun onThirdTypeClick(bean: SelectPhotoBean) {
        // Only ordinals 2 to 5 log an analytics event.
        when (bean.type.ordinal) {
            2 -> AnalyticsLogger.logFirebaseEvent(null, "img2img_list_pick_car")
            3 -> AnalyticsLogger.logFirebaseEvent(null, "img2img_list_pick_man")
            4 -> AnalyticsLogger.logFirebaseEvent(null, "img2img_list_pick_girl")
            5 -> AnalyticsLogger.logFirebaseEvent(null, "img2img_list_pick_couple")
            else -> {}
        }
        val drawable = ContextCompat.getDrawable(context, bean.resId)
        drawable?.let {
            // Every sample pick writes to pic/selectTemp.jpeg under the app storage directory,
            // creating the folder first if it is missing.
            val outputDir = File(app.util.appStorageDir(context), "pic")
            val outputFile = File(outputDir, "selectTemp.jpeg")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            val saver = BuildInPhotoSaver(context, it, outputFile, ProportionSelectHandler(fragment))
            // Saving runs on the IO dispatcher in the view model's scope; a null drawable skips
            // it.
            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) { saver.save() }
        }
        bottomSheet.dismiss()
    }
}
