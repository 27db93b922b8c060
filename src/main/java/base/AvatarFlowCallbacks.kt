package base

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import ai.art.generator.paint.draw.photo.ui.activity.AllAvatarActivity
import ai.art.generator.paint.draw.photo.ui.activity.AvatarGenerateActivity
import android.content.DialogInterface
import android.media.MediaPlayer
import android.view.View
import app.ui.base.NoticeSettingLambda
import app.util.AppUtils
import kotlin.jvm.internal.Ref.BooleanRef

/** The server runs the order's generation: its request id is kept, so a return fetches the result instead of uploading again. */
class SuccessCallback(private val activity: AvatarGenerateActivity, private val requestId: String) : () -> Unit {
    override fun invoke() {
        SharedAvatarBean.avatarBean.requestId = requestId
    }
}

/** The generation could not be started: the video gives way to the status layout. */
class ErrorCallback(private val activity: AvatarGenerateActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.videoLayout.root.visibility = View.GONE
        if (activity.binding.videoLayout.videoView.isPlaying) {
            activity.binding.videoLayout.videoView.pause()
        }
        activity.binding.statusLayout.root.visibility = View.VISIBLE
    }
}

/** The notification offer closed without "enable": the notify banner stays to ask later. */
class NoticeDismissListener(private val requestingPermission: BooleanRef, private val activity: AvatarGenerateActivity) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!requestingPermission.element && !activity.isDestroyed) {
            activity.binding.notify.visibility = View.VISIBLE
        }
    }
}

/** What a refused request does: DEFAULT (notifications) sends later taps to the app's settings page. */
enum class PermissionFallback(val onRejected: () -> Unit) {
    DEFAULT(NoticeSettingLambda)
}

class PermissionResultCallback(private val activity: AvatarGenerateActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) = activity.onNotificationPermissionResult(granted)
}

/** Restarting on completion loops the creating video until the player is stopped. */
class VideoCompletionListener(private val activity: AvatarGenerateActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        activity.binding.videoLayout.videoView.start()
    }
}

/** Save-all finished: the list takes taps again and says whether the avatars reached the gallery. */
class SaveAllCallback(private val activity: AllAvatarActivity) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        activity.isSaving = false
        if (activity.isDestroyed) return
        activity.binding.ivLoading.visibility = View.GONE
        AppUtils.showToast(activity, activity.getString(if (saved) R.string.saved_to_system_gallery else R.string.save_failed))
    }
}
