/*
 * Keeps AdManager.allAdsFailed in step with banner loads. A successful load clears the flag. A
 * failure sets it only when the message contains the all-failed text (case-sensitive) while the
 * app is not in the foreground; a null or other message clears it.
 */
package app.ads

import ai.art.generator.paint.draw.photo.BaseApplication
import banner.BannerListener

class AdLoadListener : BannerListener() {
    @JvmField
    val manager: AdManager = AdManager.instance

    override fun onAdShown() {}

    override fun onAdLoadFailed(msg: String?) {
        var allFailed = true
        if (msg != null && msg.contains("all ads failed to load", false)) {
            if (BaseApplication.Companion.getInstance().isForeground) {
                allFailed = false
            }
        } else {
            allFailed = false
        }
        manager.allAdsFailed = allFailed
    }

    override fun onAdLoaded() {
        manager.allAdsFailed = false
    }
}
