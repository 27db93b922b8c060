/*
 * Submits a filter-generation job as a signed multipart form and reports the outcome as a status
 * pair. It reads the device uid and both country codes first. If a subscription is active, it
 * fills the purchase fields from the first stored purchase whose first sku is in SUB_LIST. It
 * joins every field and the native key in a fixed order and hashes the result with md5. The form,
 * with an optional image, goes to createFilter, and the request id that comes back is what a later
 * result poll needs.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.SUB_LIST
import api.ApiService
import app.util.CountryCodeProvider
import app.util.DeviceUid
import billing.ProductDetailsHelper
import billing.BillingStore
import com.lorrivel.CipherUtils
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CreateFilterRequest(
    private val sex: Int,
    private val proportion: String,
    private val styleId: String,
    private val imagePath: String?,
) {
    /**
     * Returns ("success", requestId) or ("failed", reason). The reason is empty when the server
     * gives no request id, and otherwise names the exception type that was caught.
     */
    suspend operator fun invoke(): Pair<String, String> {
        try {
            val uid = DeviceUid.getDefaultUid()
            val simCountryCode = CountryCodeProvider.getSimCountryCode()
            val localeCountryCode = CountryCodeProvider.getLocaleCountryCode()

            // Without an active subscription or a matching purchase, these stay empty and isSub
            // stays "0". The empty strings still go into the signature, so it is always built from
            // all eleven values.
            var productId = ""
            var orderId = ""
            var purchaseToken = ""
            var purchaseType = ""
            var isSub = "0"
            val isVip = ProductDetailsHelper.hasActiveSubscription()
            if (isVip) {
                val purchase = BillingStore.purchases.find {
                    SUB_LIST.contains(it.skus[0])
                }
                if (purchase != null) {
                    productId = purchase.skus[0]
                    orderId = purchase.orderId ?: ""
                    purchaseToken = purchase.purchaseToken
                    // Only the lifetime product is sent as "iap"; every other matching sku is sent
                    // as "sub".
                    purchaseType = if (productId == "aag_purchase_lifetime") "iap" else "sub"
                    isSub = "1"
                }
            }

            // Request signature: all form fields followed by the native cipher key
            val byteArray: ByteArray =
                (isSub + localeCountryCode + orderId + productId + proportion + purchaseToken +
                        purchaseType + sex + simCountryCode + styleId + uid +
                        CipherUtils.getCipherKeyFromJNI()).toByteArray(charset = Charsets.UTF_8)

            // The concatenation follows its own fixed order, not the order of the form parts.
            // Adding or moving a field means changing both in step. The Int sex is joined as
            // decimal text, so sex 1 adds "1", the same text as the form part.
            val md5 = CipherUtils.md5(byteArray)
            val body = MultipartBody.FORM
            val requestBody =
                MultipartBody.Builder().setType(body).addFormDataPart("proportion", proportion)
                    .addFormDataPart("style_id", styleId)
                    .addFormDataPart("uid", uid)
                    .addFormDataPart("simCountryCode", simCountryCode)
                    .addFormDataPart("localeCountryCode", localeCountryCode)
                    .addFormDataPart("is_sub", isSub)
                    .addFormDataPart("orderId", orderId)
                    .addFormDataPart("productId", productId)
                    .addFormDataPart("purchaseToken", purchaseToken)
                    .addFormDataPart("purchase_type", purchaseType)
                    .addFormDataPart("sex", sex.toString())
                    .addFormDataPart("md5", md5)
            // A null or empty path sends the form without an img part; the signature never covers
            // the image.
            if (!imagePath.isNullOrEmpty()) {
                val file = File(imagePath)
                requestBody.addFormDataPart("img", file.name, file.asRequestBody(body))
            }
            val finalRequestBody = requestBody.build()
            val apiClient = BaseApplication.apiRetrofit.create(ApiService::class.java)
            val response = apiClient.createFilter(finalRequestBody)
            // A missing data object, a missing id and an empty id all count as failure with an
            // empty reason.
            val data = response.data?.request_id
            if (data.isNullOrEmpty()) {
                return Pair("failed", "")
            }
            return Pair("success", data)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return Pair("failed", "FileNotFoundException")
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair("failed", "Exception")
        }
    }
}
