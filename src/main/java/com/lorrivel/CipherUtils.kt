package com.lorrivel

import java.security.MessageDigest

/**
 * Request signing. The md5 digests are real; the key itself lives in native code that can't be had
 * here, so [getCipherKeyFromJNI] is a stand-in that reads it from the setting `cipher.key` (a system
 * property, shared with the stand-in server), empty when unset.
 */
object CipherUtils {
    @JvmStatic
    fun getCipherKeyFromJNI(): String = System.getProperty("cipher.key", "")

    /** Lower-case hex md5 of [bytes]. */
    @JvmStatic
    fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** The feedback request's signature: the md5 of [bytes] (time + key). */
    @JvmStatic
    fun sign(bytes: ByteArray): String = md5(bytes)
}
