/*
 * Handles the setup result of an InstallReferrerClient connection and reports the outcome through
 * a ReferrerCallback. On OK it reads the referrer string and the click timestamp, hands them to
 * sendReferrer and then ends the connection. If the feature is unsupported or the service is
 * unavailable, it reports a status string through sendStatus instead. Any other response code is
 * ignored.
 */
package install

import ai.art.generator.paint.draw.photo.BaseApplication.InstallEventLogger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * InstallReferrer
 * 在线从gp获取refer，并通过回调上报
 *
 */
class InstallReferrerListener(
    private val referrerClient: InstallReferrerClient,
    callback: InstallEventLogger,
) : InstallReferrerStateListener {
    private val callback: ReferrerCallback = callback

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                var referrer = ""
                // The timestamp stays -1 if reading fails before the timestamp is fetched.
                var clickTimestamp = -1L
                try {
                    val response = referrerClient.installReferrer
                    referrer = response.installReferrer
                    clickTimestamp = response.referrerClickTimestampSeconds
                } catch (e: Exception) {
                    referrer = ""
                } finally {
                    sendReferrer(callback, referrer, clickTimestamp)
                    referrerClient.endConnection()
                }
            }
            InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                sendStatus(callback, "feature_not_supported")
            InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                sendStatus(callback, "service_unavailable")
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Do nothing.
    }
}
