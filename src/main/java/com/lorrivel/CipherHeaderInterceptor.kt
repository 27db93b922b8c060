/*
 * Stamps each outgoing OkHttp request with a timestamp in seconds, the package name and an MD5 of
 * the package name plus a key, then inspects successful responses. The volatile sync fields
 * persist across calls. Once a 40101 reply sets a server-time anchor, every later request sends
 * that server time plus the local time elapsed since the anchor. The body is read from a buffered
 * copy, so the caller still receives an unread body.
 */
package com.lorrivel

import android.content.Context
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import response.ApiResponse2
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Date

/**
 * 为请求添加 TIMESTAMP、PACKAGE、MD5 请求头；
 * 服务端返回 40101 "Authentication Failed 2" 时，按响应头 Date 校准时间戳并重发请求。
 */
class CipherHeaderInterceptor(@JvmField val context: Context) : Interceptor {
    /**
     * The last timestamp sent, in seconds; every call overwrites it.
     */
    @JvmField
    @Volatile
    var timestamp: Long? = null  // 默认时间戳

    @JvmField
    @Volatile
    var firstRequest = true  //是否是第一次请求

    // 保存校准时的本地时间（秒）和服务器时间（秒）
    @JvmField
    @Volatile
    var localTimeAtSync: Long? = null
    /**
     * Set together with localTimeAtSync; calibration applies only when both are non-null.
     */
    @JvmField
    @Volatile
    var serverTimeAtSync: Long? = null


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // 1. 是否第一次进入, 使用本地时间
        if (firstRequest) {
            // 1 如果为第一次进入，则使用本地的时间
            timestamp = (System.currentTimeMillis() / 1000L)
            firstRequest = false
        }
        // 2 每次进入都根据校准点重新计算时间戳
        val localTs = localTimeAtSync
        val serverTs = serverTimeAtSync
        // Example: a sync at local 1000 and server 1300, followed by a call at local 1060, sends
        // 1360.
        if (localTs != null && serverTs != null) {
            // 计算本地时间在 sync 点之后的偏移量，并加到服务器时间上
            val delta = (System.currentTimeMillis() / 1000L) - localTs
            timestamp = serverTs + delta
        } else {
            // 尚未校准时使用本地时间
            timestamp = (System.currentTimeMillis() / 1000L)
        }
        val newRequestBuilder = originRequest.newBuilder()
            .header("TIMESTAMP", timestamp.toString())
        val newRequest = newRequestBuilder
            .header("PACKAGE", context.packageName)
            .header("MD5", getMd5(context)).build()
        val originResponse = chain.proceed(newRequest)
        try {
            if (!originResponse.isSuccessful) return originResponse
            val responseBody = originResponse.body!!
            val source = responseBody.source()
            // Buffers the whole body so the clone below can read it while the original buffer
            // stays intact for the caller.
            source.request(Long.MAX_VALUE) // 读取整个 body
            val buffer = source.buffer
            val c = StandardCharsets.UTF_8
            val contentType = responseBody.contentType()
            val charset = if (contentType != null) contentType!!.charset(
                c
            ) else c
            val bodyString = buffer.clone().readString(charset!!) //Response的body
            val adListContext = Gson()
            var apiResponse: ApiResponse2<Any>? =
                adListContext.fromJson(
                    bodyString,
                    ApiResponse2::class.java
                ) as ApiResponse2<Any>?
            if (apiResponse != null) { //该返回结果不为空
                // The retry needs HTTP 200, business code 40101 and that exact message; every
                // other reply passes through. The anchor pairs the server's Date header with the
                // local clock at that moment, both in seconds.
                if (originResponse.code == 200) {    //HTTP 请求的状态码
                    //业务层面的code码
                    if (apiResponse.code == 40101 && ("Authentication Failed 2" == apiResponse.message)) {
                        // 解析服务器时间（单位：秒）
                        val serverTimeSec = Date.parse(originResponse.header("Date", "")) / 1000L
                        // 记录本地 sync 时间点（秒）
                        localTimeAtSync = (System.currentTimeMillis() / 1000L)
                        serverTimeAtSync = serverTimeSec
                        // 更新当前 timestamp 为服务器时间
                        timestamp = serverTimeSec
                        val newRequestBuilder1 = originRequest.newBuilder()
                            .header("TIMESTAMP", timestamp.toString())
                        val newRequest1 = newRequestBuilder1
                            .header("PACKAGE", context.packageName)
                            .header("MD5", getMd5(context)).build()
                        // Only one retry happens: its response is returned without being
                        // inspected.
                        return chain.proceed(newRequest1)
                    }
                }
            }
        } catch (e: Exception) {
            // A null body, JSON that fails to parse or a bad Date header all end here, returning
            // the first response.
            return originResponse
        }
        return originResponse
    }

    private fun getTimeStamp(): String {
        return timestamp.toString()
    }

    /**
     * Native in the app, in a library that can't be had here. Stand-in: the md5 of the package name
     * and the shared key setting (CipherUtils.getCipherKeyFromJNI()).
     */
    private fun getMd5(context: Context?): String =
        readMd5((context?.packageName ?: "") + CipherUtils.getCipherKeyFromJNI())

    /**
     * Returns lowercase hex of the MD5 of the UTF-8 bytes, or an empty string if hashing fails.
     */
    private fun readMd5(data: String): String {
        val bytes: ByteArray = data.toByteArray(Charsets.UTF_8)
        var result = ""
        try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(bytes)
            result = toHex(md5.digest())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    companion object {
        @JvmStatic
        fun toHex(bytes: ByteArray): String {
            // Each byte is made unsigned and padded to two hex digits: -1 becomes 255, "ff", and
            // 10 becomes "0a". A 16-byte MD5 therefore gives 32 chars.
            val stringBuffer = java.lang.StringBuffer(bytes.size * 2)
            for (i in bytes.indices) {
                // 转为无符号字节值
                var value = bytes[i].toInt()
                if (value < 0) {
                    value += 256
                }
                var ha = Integer.toHexString(value)
                if (ha.length % 2 == 1) {
                    ha = "0$ha"
                }
                stringBuffer.append(ha)
            }
            return stringBuffer.toString()
        }
    }
}
