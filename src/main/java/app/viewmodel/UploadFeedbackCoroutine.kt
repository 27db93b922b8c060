/*
 * Sends a user feedback report to the feedback API and reports success to a callback on the main
 * thread. It gathers app, device and locale details and builds a content list of the prompt plus
 * optional extra text. It signs the request time, and adds value and email to the request only
 * when they are non-empty. Because the class is also a suspend function of a CoroutineScope, an
 * instance can be passed directly as a coroutine block. Any exception, including a network
 * failure, ends in callback(false).
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.model.FeedbackContentBean
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import api.ApiService
import billing.ProductDetailsHelper
import com.lorrivel.CipherUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CountryCodeProvider
import app.util.DeviceUid
import app.util.AppUtils
import java.util.Locale

class UploadFeedbackCoroutine(
    private val prompt: String,
    private val extraContent: String?,
    private val context: Context,
    private val value: String?,
    private val email: String?,
    private val callback: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block by the feedback dialog. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            val uid = DeviceUid.getDefaultUid()
            val time = System.currentTimeMillis().toString()
            // The signature covers this exact time string joined with the key from CipherUtils.
            // The same time string is sent as "time", so both must come from this one value.
            val rawStr = (time + CipherUtils.getCipherKeyFromJNI()).toByteArray(Charsets.UTF_8)
            val signature = CipherUtils.sign(rawStr)
            val contentList = mutableListOf<FeedbackContentBean>()
            // Entry type "1" always holds the prompt. Type "2" is added only when the extra text
            // is non-empty.
            contentList.add(FeedbackContentBean("1", arrayOf(prompt)))
            if(!extraContent.isNullOrEmpty()) {
                contentList.add(FeedbackContentBean("2", arrayOf(extraContent)))
            }
            val packageName: String = context.packageName
            // If the package can't be found, the version is sent as an empty string instead of
            // failing the upload.
            val appVersion = try {
                context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            val mapArgs = mutableMapOf(
                "package" to packageName,
                "uid" to uid,
                "appversion" to appVersion,
                "device" to Build.MODEL,
                "sysversion" to Build.VERSION.SDK_INT,
                "language" to Locale.getDefault().language.uppercase(Locale.getDefault()),
                "subscribe" to (if(AppUtils.isSubscribed(ProductDetailsHelper)) 1 else 0),
                "content" to contentList.toTypedArray(),
                "country" to CountryCodeProvider.getCountryCode(),
                "time" to time,
                "signature" to signature
            )
            if(!value.isNullOrEmpty()) {
                mapArgs["value"] = value
            }
            if(!email.isNullOrEmpty()) {
                mapArgs["email"] = email
            }
            val response = BaseApplication.feedbackRetrofit.create(ApiService::class.java)
                .uploadFeedback(mapArgs)
            withContext(Dispatchers.Main) {
                // Only a ret of 200 counts as success. Any other code reports false without
                // throwing.
                callback(response.ret == 200)
            }
        } catch (e: Exception) {
            // The callback is still switched to the main thread on failure, so callers always get
            // exactly one result.
            withContext(Dispatchers.Main) {
                callback(false)
            }
            e.printStackTrace()
        }
    }
}
