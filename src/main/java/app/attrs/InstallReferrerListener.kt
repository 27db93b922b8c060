/*
 * Receives the result of an Install Referrer connection and, when it succeeds, sends the referrer
 * string, install version, instant flag and the four install and click timestamps to Firebase as
 * one analytics event. After that event is logged, or when the device reports the feature as
 * unsupported, it stores false under the MMKV key needLogInstallReferred. Any other response code
 * leaves that flag as it was.
 */
package app.attrs

import ai.art.generator.paint.draw.photo.BaseApplication
import android.os.Bundle
import app.util.AnalyticsLogger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tencent.mmkv.MMKV

class InstallReferrerListener internal constructor(
    private val installReferrerClient: InstallReferrerClient,
    private val application: BaseApplication
) :
    InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // Reading the details can throw, so the whole block is wrapped; on an
                    // exception nothing is logged, the flag is not cleared and the connection is
                    // not ended here.
                    val response = installReferrerClient.installReferrer
                    val bundle = Bundle()
                    bundle.putString("InstallReferrer", response.installReferrer)
                    // A null install version is written as the literal text null, so the event
                    // still carries the InstallVersion key.
                    if (response.installVersion == null) {
                        bundle.putString("InstallVersion", "null")
                    } else {
                        bundle.putString("InstallVersion", response.installVersion)
                    }
                    bundle.putBoolean("GPIP", response.googlePlayInstantParam)
                    bundle.putLong("IBTS", response.installBeginTimestampSeconds)
                    bundle.putLong(
                        "IBTSS",
                        response.installBeginTimestampServerSeconds
                    )
                    bundle.putLong(
                        "RCTS",
                        response.referrerClickTimestampSeconds
                    )
                    bundle.putLong(
                        "RCTSS",
                        response.referrerClickTimestampServerSeconds
                    )

                    AnalyticsLogger.logFirebaseEvent(bundle, "adsdk_install_test_event")
                    // The flag is cleared only after the event call returns, so a failure above
                    // leaves it set.
                    MMKV.defaultMMKV().encode("needLogInstallReferred", false)
                    // The connection is ended through the application's own client reference, and
                    // the safe call skips this when that reference is null.
                    application.installReferrerClient?.endConnection()
                } catch (e: Exception) {
                    // ignored
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                MMKV.defaultMMKV().encode("needLogInstallReferred", false)
            }
            else -> {}
        }
    }

    override fun onInstallReferrerServiceDisconnected() {

    }

}
