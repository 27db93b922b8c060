/*
 * Reports a subscription purchase to the server. It builds a body from the purchase fields, the
 * device UID and an MD5 digest, then sends it through ApiService. Any exception is logged and not
 * rethrown.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.BaseApplication
import api.ApiService
import app.util.DeviceUid
import com.lorrivel.CipherUtils

suspend fun GlobalViewModel.noticeSub(orderId: String, productId: String, purchaseToken: String) {
    try {
        val uid = DeviceUid.getDefaultUid()
        // The digest input joins these values in this exact order with the JNI key, so changing
        // the order or the fields changes the md5 value sent.
        val raw = orderId + productId + purchaseToken + "sub" + uid + CipherUtils.getCipherKeyFromJNI()
        val md5 = CipherUtils.md5(raw.toByteArray(Charsets.UTF_8))
        val bodyMap = linkedMapOf(
            "orderId" to orderId,
            "productId" to productId,
            "purchaseToken" to purchaseToken,
            "purchaseType" to "sub",
            "uid" to uid,
            "md5" to md5
        )
        val retrofit = BaseApplication.apiRetrofit
        retrofit.create(ApiService::class.java).sendNoticeSub(bodyMap)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
