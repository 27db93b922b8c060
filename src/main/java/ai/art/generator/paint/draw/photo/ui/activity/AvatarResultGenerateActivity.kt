/*
 * Shows the waiting page while avatars are generated. It reads the remaining time from the intent
 * and picks singular or plural text for it. On Android 13 and later, if notifications are not
 * allowed, it shows a prompt that opens this app's notification settings. When the user comes
 * back, the permission is checked again; if granted, the prompt hides and NotificationHelper
 * registers this activity.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import app.util.AnalyticsLogger
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity as BaseActivity
import app.ui.binding.ResultGenerateBinding
import notification.NotificationHelper
import utils.ViewUtils

class AvatarResultGenerateActivity : BaseActivity<ResultGenerateBinding>() {  // 生成等待页

    /**
     * Registered as a field, before the activity starts. The result code is ignored, and the
     * permission is read again on return.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onNotificationPermissionResult(ViewUtils.hasNotificationPermission(this))
        }

    /**
     * A denial leaves the prompt visible, so the user can open settings again.
     */
    fun onNotificationPermissionResult(isGranted: Boolean) {
        if (!isGranted) return

        AnalyticsLogger.logEvent("avatar_notifi_permission_get")

        b.notify.visibility = View.GONE

        NotificationHelper.getInstance().register(this)
    }

    override fun inflateBinding(): ResultGenerateBinding {
        return ResultGenerateBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        b.mainToolbar.leftIcon1.setImageResource(R.drawable.x_icon)
        b.mainToolbar.title.text = getString(R.string.generate)

        ViewUtils.setOnClick(b.mainToolbar.leftIcon1) {
            onBackPressed()
        }

        // This defaults to 0 when missing. A value of 1 uses the singular string; 0 or 5 uses the
        // plural one.
        val time = intent.getIntExtra("remaining_time", 0)

        if (time == 1) {
            b.timeText.text = getString(R.string.you_ll_get_avatars, time.toString())
        } else {
            b.timeText.text = getString(R.string.you_ll_get_avatars_plural, time.toString())
        }

        // Below Android 13 the prompt is never made visible here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!ViewUtils.hasNotificationPermission(this)) {
                b.notify.visibility = View.VISIBLE

                ViewUtils.setOnClick(b.notify) {
                    permissionLauncher.launch(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        }
                    )
                }
            }
        }
    }

    val b: ResultGenerateBinding
        get() = binding
}
