package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import android.database.Cursor
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.j_2
import io.bidmachine.media3.exoplayer.x_2
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.TaskContinuation

// kind selects the branch in callbacks that serve several sources
class ResultDispatcher(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<ActivityResult>, CallbackToFutureAdapter.Resolver<Void>,
    com.facebook.login.h_2.p04c, g5.p02z.p01z<Any?>, f5.d_2.p01z<Cursor, Any?>, SuccessContinuation<Void, Any?>,
    ListenerSet.Event<Player.Listener> {

    /**
     * Reads the int in column 0 and the string in column 1 of each row and records them with
     * MESSAGE_TOO_OLD. Always returns null.
     */
    override fun apply(cursor: Cursor): Any? {
        val store = target as f5.d_2

        while (cursor.moveToNext()) {
            val id: Int = cursor.getInt(0)
            val string: String? = cursor.getString(1)
            store.x088(
                id,
                b5.p03x.p02z.MESSAGE_TOO_OLD,
                string
            )
        }
        return null
    }

    /**
     * Casts target to Camera2CameraControl and hands the completer to it.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? = Camera2CameraControl.x088(target as Camera2CameraControl, completer)

    override fun execute(): Any? = (target as f5.p03x).x066()

    override fun invoke(listener: Player.Listener) {
        j_2.x100((target as x_2), listener)
    }

    /**
     * Waits for both x022 tasks to finish, whether they succeed or fail. The kind-4 continuation
     * then runs on the x033 executor with access to both tasks.
     */
    override fun then(result: Void?): Task<Any?> {
        val remoteConfig = target as i9.p05v
        val firstTask: Task<com.google.firebase.remoteconfig.internal.p02z> = remoteConfig.x044.x022()
        val secondTask: Task<com.google.firebase.remoteconfig.internal.p02z> = remoteConfig.x055.x022()
        val allTask = Tasks.whenAllComplete(firstTask, secondTask)
        val continuation = TaskContinuation(remoteConfig, firstTask, secondTask, 4)
        return allTask.continueWithTask(remoteConfig.x033, continuation)
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Kind 0 logs only when notification permission is now held. A denial is not recorded.
            0 -> {
                val activity = (target as MainActivity)
                val granted = AppUtils.hasNotificationPermission(activity)
                if (granted) {
                    AnalyticsLogger.logFirebaseEvent(null, "splash_notifi_permission_get")
                }
            }

            else -> {
                // Any other kind reports the current storage access to ResultActivity, always with
                // true as the second argument.
                val activity = target as ResultActivity
                val hasStorage = AppUtils.hasStorageAccess(activity)
                activity.onStoragePermissionResult(hasStorage, true)
            }
        }
    }


}
