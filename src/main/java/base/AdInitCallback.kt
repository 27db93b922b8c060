package base

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import sdkconfig.AdSdkConfig

/**
 * Told when the ad SDKs finish starting; [kind] 0 builds MainActivity's native ad loader, which
 * MainActivity deferred because the SDKs were still starting.
 */
class AdInitCallback(private val target: Any, private val kind: Int) : AdSdkConfig {
    override fun notifyInitialized() {
        if (kind == 0) {
            val activity = target as MainActivity
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.initAdManager()
            }
        }
    }
}
