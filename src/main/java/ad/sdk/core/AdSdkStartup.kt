package ad.sdk.core

import ai.art.generator.paint.draw.photo.BaseApplication
import app.ads3.AdConfig
import kotlinx.coroutines.launch
import sdkconfig.AdSdkConfig

/**
 * Starts the ad SDKs when the application starts: the ad layer gets the application context,
 * the end of initialization calls back the screens registered on the application (adConfig by
 * SplashActivity, adConfigBackup by MainActivity), and SdkInitTask runs (config, AdMob, then
 * MAX).
 */
object AdSdkStartup {
    @JvmStatic
    fun start(app: BaseApplication) {
        AdConfig.context = app
        AdMediationManager.config = AdSdkConfig {
            app.adConfig?.notifyInitialized()
            app.adConfigBackup?.notifyInitialized()
        }
        AdMediationManager.logger.launch { SdkInitTask(0).run() }
    }
}
