package listener

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import config.RemoteConfigManager

/**
 * Ends MainActivity's remote-config fetch: whether it succeeded or not (the static defaults then
 * apply), [callback] runs while the activity is still alive.
 */
class RemoteConfigCompleteListener(
    private val manager: RemoteConfigManager,
    private val activity: Activity,
    private val callback: () -> Unit
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            callback()
        }
    }
}
