/*
 * Runs the avatar creation screen, taking the job from photo upload through generation start to a
 * notification-permission prompt. initViews reads the shared avatar bean and picks a path: with a
 * request id it resumes through loadResult; otherwise it decodes the stored photo list and calls
 * uploadAndGenerate. Both paths end in startGeneration, which swaps the upload layout for the
 * looping video and submits the request on the IO dispatcher. After a successful start,
 * checkNotificationPermission asks once for notification access and afterwards shows a banner. The
 * lifecycle overrides pause and resume the video and the upload animation.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.binding.AvatarBinding
import app.ui.binding.NoticeDialogBinding
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.model.AvatarResultBean
import ai.art.generator.paint.draw.photo.model.DeleteAvatarEvent
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

import app.ui.base.BaseBindingActivity as BaseActivity
import base.ErrorCallback
import base.NoticeDismissListener
import base.PermissionFallback
import base.PermissionResultCallback
import base.SuccessCallback
import base.VideoCompletionListener

import app.util.AnalyticsLogger.logEvent

import notification.NotificationHelper

import helper.ExitDialogManager
import helper.SettingsResultCallback

import util.PermissionHelper
import util.PermissionRequest
import util.isNotificationEnabled
import app.util.AppUtils.setOnClickAction as onClick

import app.viewmodel.AvatarViewModel
import app.viewmodel.GlobalViewModel
import viewmodel.ViewModelHolder
import app.viewmodel.fetchResult
import app.viewmodel.runUploadAndGenerate
import viewmodel.submitGeneration

import kotlin.jvm.internal.Ref.BooleanRef

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Hosts the upload, video, failure and status layouts of one binding and shows at most one flow at
 * a time by toggling their visibility.
 */
class AvatarGenerateActivity : BaseActivity<AvatarBinding>() {

    /**
     * Assigned in initViews from the uploading layout, so each read elsewhere first checks
     * isInitialized.
     */
    lateinit var lottieAnimationView: LottieAnimationView
    private val viewModel: AvatarViewModel by viewModels()
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; SettingsResultCallback handles the return from the settings
     * page.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this)
    )

    override fun inflateBinding() = AvatarBinding.inflate(layoutInflater)

    companion object {

        const val INITIAL_STATE = 0

        // Returns at once on a destroyed activity. Otherwise it hides the upload layout, stops its
        // animation, shows the video and clears the view model's pending requests with
        // cancelRequests before launching submitGeneration with success and error callbacks bound
        // to this request id.
        fun startGeneration(activity: AvatarGenerateActivity, requestId: String) {
            if (activity.isDestroyed) return
            logEvent("avatars_creating_page_show", null)
            activity.binding.closeImg.visibility = View.VISIBLE
            activity.binding.uploadingLayout.root.visibility = View.GONE
            if (activity::lottieAnimationView.isInitialized && activity.lottieAnimationView.isAnimating) {
                activity.lottieAnimationView.cancelAnimation()
            }
            // The video is started only when its layout was hidden, so a call that follows
            // loadResult, which already showed and started it, leaves playback alone.
            if (activity.binding.videoLayout.root.visibility != View.VISIBLE) {
                activity.binding.videoLayout.root.visibility = View.VISIBLE
                if (!activity.binding.videoLayout.videoView.isPlaying) {
                    activity.binding.videoLayout.videoView.start()
                }
            }
            activity.viewModel.cancelRequests()
            val webSiteStartedCall = SuccessCallback(activity, requestId)
            val onStartFailed = ErrorCallback(activity)
            activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                submitGeneration(
                    activity.viewModel, activity, requestId, webSiteStartedCall, onStartFailed
                )
            }
        }

        // When PermissionHelper says a runtime request can no longer be shown, it opens this app's
        // settings page; otherwise it asks for POST_NOTIFICATIONS and routes the answer to
        // PermissionResultCallback.
        fun requestNotificationPermission(activity: AvatarGenerateActivity) {
            if (PermissionHelper.shouldOpenSettings()) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package scheme with this package name makes the details settings screen
                    // open for this app.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.settingsLauncher.launch(intent)
            } else {
                val request = PermissionRequest()
                request.activity = activity
                request.onResult = PermissionResultCallback(activity)
                request.rationale = PermissionFallback.DEFAULT
                request.requestPermission(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun initViews() {
        binding.videoLayout.videoView.setVideoPath("android.resource://$packageName/${R.raw.video_avatar_creating}")
        binding.videoLayout.videoView.setOnCompletionListener(VideoCompletionListener(this))
        lottieAnimationView = binding.uploadingLayout.lottieAnimationView
        val avatarBean = SharedAvatarBean.avatarBean
        // The estimate is "10" only for a PERSON avatar with a non-zero styleId; a PERSON avatar
        // with styleId 0, or any other type, shows "30".
        binding.videoLayout.timeText.text = getString(
            R.string.generate_time,
            if (avatarBean.type == AvatarType.PERSON.ordinal && avatarBean.styleId != 0) "10" else "30"
        )
        // A non-empty request id means generation was already submitted, so the upload is skipped
        // and the result is fetched instead.
        if (avatarBean.requestId.isNotEmpty()) {
            loadResult(avatarBean.requestId)
        } else {
            logEvent("avatars_upload_pic_page_show")
            // photosPath holds a JSON array of path strings; when it is empty no upload starts and
            // the screen stays on its upload layout.
            if (avatarBean.photosPath.isNotEmpty()) {
                val path = Gson().fromJson<List<String>>(
                    avatarBean.photosPath, object : TypeToken<List<String>>() {}.type
                )
                uploadAndGenerate(
                    avatarBean.orderId,
                    avatarBean.sex,
                    avatarBean.avatarNum,
                    avatarBean.styleNum,
                    path,
                    avatarBean.type,
                    avatarBean.purchaseType,
                    avatarBean.productId,
                    avatarBean.purchaseToken,
                    avatarBean.styleId
                )
            }
        }
        // Shows the exit dialog from the close source, then finishes the activity.
        onClick(binding.closeImg) {
            ExitDialogManager.show(this, ExitSource.CLOSE_BUTTON)
            finish()
        }
    }

    /**
     * Launches runUploadAndGenerate on the IO dispatcher. The callbacks passed to it update the
     * progress text and then either move to generation or show the failure layout with a retry.
     */
    fun uploadAndGenerate(
        orderId: String,
        sex: Int,
        avatarNum: Int,
        styleNum: Int,
        photos: List<String>,
        freeType: Int,
        purchaseType: String,
        productId: String,
        purchaseToken: String,
        stypeId: Int
    ) {

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            runUploadAndGenerate(
                viewModel = viewModel,
                orderId = orderId,
                freeType = freeType,
                purchaseType = purchaseType,
                styleNum = styleNum,
                sex = sex,
                avatarNum = avatarNum,
                photos = photos,
                productId = productId,
                purchaseToken = purchaseToken,
                uploadProgress = {
                    if (!isDestroyed) {
                        // The count is capped at the list size; with 5 photos, a report of 7 shows
                        // 5 of 5 and a report of 3 shows 3 of 5.
                        when {
                            it >= photos.size -> {
                                binding.uploadingLayout.progressText.text = getString(
                                    R.string.upload, photos.size.toString(), photos.size.toString()
                                )
                            }

                            else -> {
                                binding.uploadingLayout.progressText.text = getString(
                                    R.string.upload, it.toString(), photos.size.toString()
                                )
                            }
                        }
                    }
                },
                stypeId = stypeId,
                onStartGeneration = { requestId ->
                    if (requestId != null) {
                        // A non-null id means the upload succeeded: generation starts, the
                        // notification prompt runs, the global view model records the uploaded
                        // photos and order, and a delete event for the order id is posted.
                        logEvent("avatars_creating_status")
                        startGeneration(this@AvatarGenerateActivity, requestId)
                        checkNotificationPermission()
                        // The shared GlobalViewModel is created on first use from the application
                        // context and reused afterwards; the non-null assertion below depends on
                        // this assignment.
                        if (ViewModelHolder.globalViewModel == null) {
                            ViewModelHolder.globalViewModel =
                                GlobalViewModel(applicationContext as Application)
                        }
                        ViewModelHolder.globalViewModel!!.onPhotosUploaded(
                            this@AvatarGenerateActivity,
                            SharedAvatarBean.avatarBean.photosPath,
                            SharedAvatarBean.avatarBean.orderId
                        )
                        // The event is posted on the default EventBus and carries the order id
                        // from the shared avatar bean.
                        EventBus.getDefault()
                            .post(DeleteAvatarEvent(SharedAvatarBean.avatarBean.orderId))
                    } else {
                        // A null id is treated as a failed upload: the failure layout and close
                        // button are shown, and the upload animation is stopped.
                        logEvent("avatars_exception_status")
                        binding.uploadFailedLayout.root.visibility = View.VISIBLE
                        binding.closeImg.visibility = View.VISIBLE
                        binding.uploadingLayout.root.visibility = View.GONE
                        if (this@AvatarGenerateActivity::lottieAnimationView.isInitialized &&
                            lottieAnimationView.isAnimating
                        ) {
                            lottieAnimationView.cancelAnimation()
                        }
                        // Retry hides the failure layout and reruns the whole upload, every photo
                        // included, with the same captured arguments.
                        onClick(binding.uploadFailedLayout.failedRefreshImg) {
                            binding.uploadFailedLayout.root.visibility = View.GONE
                            binding.uploadingLayout.root.visibility = View.VISIBLE
                            uploadAndGenerate(
                                orderId,
                                sex,
                                avatarNum,
                                styleNum,
                                photos,
                                freeType,
                                purchaseType,
                                productId,
                                purchaseToken,
                                stypeId
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Acts only on Android 13 or later, where notifications need a runtime permission, and only
     * while notifications are disabled for this app.
     */
    fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isNotificationEnabled(this)) {
            // The banner click asks for permission again on any later visit.
            onClick(binding.notify) {
                requestNotificationPermission(this)
                logEvent("avatar_creating_notifi_click")
            }
            val store = MMKV.defaultMMKV()
            // The flag defaults to true, so the bottom dialog appears on the first qualifying call
            // only; it is cleared before the dialog is shown, and later calls show the banner
            // instead.
            if (store.decodeBool("pref_need_show_notice_dialog", true)) {
                logEvent("avatar_guide_notifi_permission_show")
                store.encode("pref_need_show_notice_dialog", false)
                val dialogView = NoticeDialogBinding.inflate(LayoutInflater.from(this))
                val dialog = MaterialAlertDialogBuilder(this)
                    .setView(dialogView.root)
                    .create()
                // Transparent background, full width, bottom gravity and a custom animation style
                // make the dialog appear as a bottom panel.
                dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                dialog.window?.attributes?.windowAnimations = R.style.MaterialDialogAnim
                dialog.window?.attributes?.gravity = Gravity.BOTTOM
                // Set when the user taps "enable", read by the dismiss listener
                val requestingPermission = BooleanRef()
                onClick(dialogView.close) { dialog.dismiss() }
                onClick(dialogView.notNow) { dialog.dismiss() }
                // The flag is set before dismiss so the dismiss listener can tell the enable path
                // apart from close or not now.
                onClick(dialogView.enable) {
                    logEvent("avatar_guide_notifi_enable_click")
                    requestingPermission.element = true
                    requestNotificationPermission(this)
                    dialog.dismiss()
                }
                dialog.setOnDismissListener(NoticeDismissListener(requestingPermission, this))
                dialog.show()
            } else {
                // The dialog was already shown once, so only the banner is shown.
                binding.notify.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the banner and tells NotificationHelper when access was granted; otherwise keeps the
     * banner visible so the user can try again.
     */
    fun onNotificationPermissionResult(granted: Boolean) {
        if (granted) {
            logEvent("avatar_notifi_permission_get")
            binding.notify.visibility = View.GONE
            NotificationHelper.helper.onPermissionGranted(this)
        } else {
            binding.notify.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the video and close button, hides the status layout and runs the notification check
     * before the fetch starts, so they appear while the result loads.
     */
    fun loadResult(requestId: String) {
        binding.videoLayout.root.visibility = View.VISIBLE
        binding.closeImg.visibility = View.VISIBLE
        if (!binding.videoLayout.videoView.isPlaying) {
            binding.videoLayout.videoView.start()
        }
        binding.statusLayout.root.visibility = View.GONE
        checkNotificationPermission()

        // A non-null result moves on to startGeneration with the same request id; a null result
        // hides and pauses the video and shows the status layout.
        val onResult: (AvatarResultBean?) -> Unit = {
            if (it != null) {
                startGeneration(this@AvatarGenerateActivity, requestId)
            } else {
                binding.videoLayout.root.visibility = View.GONE
                if (binding.videoLayout.videoView.isPlaying) {
                    binding.videoLayout.videoView.pause()
                }
                binding.statusLayout.root.visibility = View.VISIBLE
            }
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            fetchResult(viewModel, requestId, onResult)
        }
    }

    /**
     * Animation and video are stopped before super.onDestroy, and the view model's requests are
     * cleared after it.
     */
    override fun onDestroy() {
        if (::lottieAnimationView.isInitialized) {
            lottieAnimationView.cancelAnimation()
        }
        binding.videoLayout.videoView.stopPlayback()
        super.onDestroy()
        viewModel.cancelRequests()
    }

    /**
     * The override has an empty body and no super call, so Back does nothing on this screen and
     * the close button is the way out.
     */
    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
        // The animation is paused only while the upload layout is visible, and onResume resumes it
        // under the same check.
        if (::lottieAnimationView.isInitialized && binding.uploadingLayout.root.visibility == View.VISIBLE) {
            lottieAnimationView.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::lottieAnimationView.isInitialized && binding.uploadingLayout.root.visibility == View.VISIBLE) {
            lottieAnimationView.resumeAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the video whenever the activity becomes visible and it is not already playing,
        // including while its layout is hidden.
        if (!binding.videoLayout.videoView.isPlaying) {
            binding.videoLayout.videoView.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pauses the video when the activity is no longer visible; onStart starts it again.
        if (binding.videoLayout.videoView.isPlaying) {
            binding.videoLayout.videoView.pause()
        }
    }
}
