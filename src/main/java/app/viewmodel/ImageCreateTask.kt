/*
 * Builds and sends an image-generation upload request and reports the outcome as a status and
 * value pair. creating() gathers the device id, the country codes and the first matching
 * subscription purchase. It signs the form values with an MD5 over them plus a key from
 * CipherUtils, and sends everything as one multipart form through ApiService.upload. A non-empty
 * request_id in the response gives ("success", id); anything else gives a "failed" pair.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.SUB_LIST
import ai.art.generator.paint.draw.photo.model.CreatingBean
import android.content.Context
import api.ApiService
import app.util.AppUtils
import app.util.CountryCodeProvider
import app.util.DeviceUid
import billing.BillingStore
import billing.ProductDetailsHelper
import com.lorrivel.CipherUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileNotFoundException

class ImageCreateTask(
    private val prompt: String?,
    private val proportion: String,
    private val style: String,
    private val strength: String?,
    private val imagePath: String?,
    private val repository: GenerateActivityViewModel,
    private val context: Context
) {

    /**
     * The second value is the request id on success, "" when the response has no id, or
     * "FileNotFoundException" or "Exception" when something throws.
     */
    suspend fun creating(): Pair<String, String> {
        return try {
            val uid = DeviceUid.getDefaultUid()
            val simCountryCode = CountryCodeProvider.getSimCountryCode()
            val localeCountryCode = CountryCodeProvider.getLocaleCountryCode()
            val subscriptionActive = AppUtils.hasActiveSubscription(ProductDetailsHelper)

            // Only the first purchase whose first SKU is in SUB_LIST counts; with none, every
            // purchase field below becomes an empty string.
            val subsPurchase = if (subscriptionActive) {
                BillingStore.purchases.firstOrNull { SUB_LIST.contains(it.skus[0]) }
            } else {
                null
            }
            val productId = subsPurchase?.skus?.get(0) ?: ""
            val isSubscription = if (subsPurchase != null) "1" else "0"
            val orderId = subsPurchase?.orderId ?: ""
            val purchaseToken = subsPurchase?.purchaseToken ?: ""
            // Example: productId "aag_purchase_lifetime" gives "iap", any other matched SKU gives
            // "sub", and no purchase gives "".
            val purchaseType = when {
                subsPurchase == null -> ""
                productId == "aag_purchase_lifetime" -> "iap"
                else -> "sub"
            }

            // Request signature: MD5 over the form values followed by the native key
            var inputStr = ""
            // Values are appended in alphabetical order of their form field names (is_sub,
            // localeCountryCode, orderId, productId, prompt and so on), not in the order the parts
            // are added below, so moving any line changes the hash.
            inputStr += isSubscription
            inputStr += localeCountryCode
            inputStr += orderId
            inputStr += productId
            inputStr += prompt ?: ""
            inputStr += proportion
            inputStr += purchaseToken
            inputStr += purchaseType
            inputStr += simCountryCode
            inputStr += strength ?: ""
            inputStr += style
            inputStr += uid
            inputStr += CipherUtils.getCipherKeyFromJNI()

            val hashStr = inputStr.toByteArray(Charsets.UTF_8)
            val md5Result = CipherUtils.md5(hashStr)

            // Null prompt and strength are sent as empty strings, the same values that went into
            // the hash.
            val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("prompt", prompt ?: "")
                .addFormDataPart("proportion", proportion)
                .addFormDataPart("style", style)
                .addFormDataPart("uid", uid)
                .addFormDataPart("strength", strength ?: "")
                .addFormDataPart("simCountryCode", simCountryCode)
                .addFormDataPart("localeCountryCode", localeCountryCode)
                .addFormDataPart("is_sub", isSubscription)
                .addFormDataPart("orderId", orderId)
                .addFormDataPart("productId", productId)
                .addFormDataPart("purchaseToken", purchaseToken)
                .addFormDataPart("purchaseType", purchaseType)
                .addFormDataPart("md5", md5Result)

            // The image part is included only if compressImage runs this block before the form is
            // built below.
            if (!imagePath.isNullOrEmpty()) {
                repository.compressImage(context, imagePath) {
                    // The part reads from the file at imagePath when the body is written, not now.
                    val selectedImageFile = File(imagePath)
                    val selectedImageFileName = selectedImageFile.name
                    val mediaType = selectedImageFile.asRequestBody(MultipartBody.FORM)
                    requestBuilder.addFormDataPart("img", selectedImageFileName, mediaType)
                }
            }


            val requestBody = requestBuilder.build()

            val apiService =
                BaseApplication.apiRetrofit.create(ApiService::class.java)

            val baseBean1 = apiService.upload(requestBody)

            // The nullable cast gives null when data is null but throws ClassCastException, caught
            // below, for any other type.
            val creaetingBean = baseBean1.data as CreatingBean?
            val resultPrompt = creaetingBean?.request_id ?: ""
            // A missing or empty request_id counts as failure with an empty second value.
            if (resultPrompt.isEmpty()) {
                Pair("failed", "")
            } else {
                return Pair("success", resultPrompt)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Pair("failed", "FileNotFoundException")
        } catch (e: Exception) {
            e.printStackTrace()
            Pair("failed", "Exception")
        }
    }
}
