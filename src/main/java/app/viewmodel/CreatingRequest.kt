/*
 * Builds and sends the multipart form that asks the server to create a reface for one style. The
 * form carries the device uid, the two country codes, the subscription details and the selected
 * photo, and is signed with an md5 of the same values. The call returns the response's data, or a
 * status-2 bean on a local exception.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.SUB_LIST
import ai.art.generator.paint.draw.photo.model.RefaceCreatingBean
import api.ApiService
import app.util.AppUtils
import app.util.CountryCodeProvider
import app.util.DeviceUid
import billing.ProductDetailsHelper
import com.lorrivel.CipherUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import billing.BillingStore
import java.io.File
import java.io.FileNotFoundException

class CreatingRequest(private val styleId: String) {

    suspend fun creating(): RefaceCreatingBean? {
        try {
            val uid = DeviceUid.getDefaultUid()
            val simCountryCode = CountryCodeProvider.getSimCountryCode()
            val localeCountryCode = CountryCodeProvider.getLocaleCountryCode()
            var context = BaseApplication.getInstance().applicationContext
            var imagePhotoPath = AppUtils.getSelectedFilePath(context)

            // Non-subscribers still send every field: is_sub is "0" and the purchase fields are
            // empty strings, and these same defaults go into the signature.
            var isSub = "0"
            var orderId = ""
            var productId = ""
            var purchaseToken = ""
            var purchaseType = ""

            val hasSubscription = AppUtils.hasActiveSubscription(ProductDetailsHelper)
            if (hasSubscription) {
                // Takes the first stored purchase whose first sku is in SUB_LIST. If none matches,
                // the defaults above stay, even though hasSubscription was true.
                val purchase = BillingStore.purchases.firstOrNull {
                    it.skus[0] in SUB_LIST
                }
                if (purchase != null) {
                    isSub = "1"
                    orderId = purchase.orderId ?: ""
                    productId = purchase.skus[0]
                    purchaseToken = purchase.purchaseToken
                    // The lifetime product is reported as "iap" and every other matching product
                    // as "sub".
                    purchaseType = if (productId == "aag_purchase_lifetime") "iap" else "sub"
                }
            }
            // Request signature sent as "md5": hash over the form values plus the native key
            val input = isSub + localeCountryCode + orderId + productId +
                    purchaseToken + purchaseType + simCountryCode + styleId + uid + CipherUtils.getCipherKeyFromJNI()
            // The input above is concatenated in alphabetical order of the field names, not in the
            // order the form parts are added. Any field added or renamed must change both in step.
            val md5 = CipherUtils.md5(input.toByteArray(Charsets.UTF_8))
            val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("styleId", styleId).addFormDataPart("uid", uid)
                .addFormDataPart("simCountryCode", simCountryCode)
                .addFormDataPart("localeCountryCode", localeCountryCode)
                .addFormDataPart("is_sub", isSub)
                .addFormDataPart("orderId", orderId)
                .addFormDataPart("productId", productId)
                .addFormDataPart("purchaseToken", purchaseToken)
                .addFormDataPart("purchaseType", purchaseType).addFormDataPart("md5", md5)
            // With an empty selected path, the form is sent without an "img" part.
            if (imagePhotoPath.isNotEmpty()) {
                val file = File(imagePhotoPath)
                requestBody.addFormDataPart("img", file.name, file.asRequestBody(MultipartBody.FORM))
            }
            val body = requestBody.build()
            // The response's data field is returned as it is and may be null, which the caller
            // treats as failure.
            return BaseApplication.apiRetrofit.create(ApiService::class.java).createReface(body).data
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return RefaceCreatingBean(status = 2, message = "FileNotFoundException")
        } catch (e: Exception) {
            e.printStackTrace()
            return RefaceCreatingBean(status = 2, message = "Exception")
        }
    }
}
