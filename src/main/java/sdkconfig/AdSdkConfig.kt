package sdkconfig

/**
 * Told once when the ad SDKs have finished initializing (AdMob, then MAX). Screens that load ads
 * register one through BaseApplication while initialization is still running.
 */
fun interface AdSdkConfig {
    fun notifyInitialized()
}
