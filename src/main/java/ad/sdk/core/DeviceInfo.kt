/*
 * Provides device and process facts, read mostly through AdConfig.context: connectivity, manifest
 * meta-data, available RAM and heap in megabytes, and the process name. getProcessName tries three
 * sources in turn: Application.getProcessName on API 28 and up, then
 * ActivityThread.currentProcessName through reflection, then /proc/<pid>/cmdline with blanks and
 * control characters trimmed. The first non-empty result is cached in cachedProcessName.
 */
package ad.sdk.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import app.ads3.AdConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object DeviceInfo {

    /**
     * Starts empty, and getProcessName treats empty the same as not cached, so each call retries
     * the lookups until one gives a non-empty name.
     */
    var cachedProcessName: String? = ""

    /**
     * Check if network is connected.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val cm = AdConfig.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.getActiveNetworkInfo()
        return networkInfo != null && networkInfo.isConnected()
    }

    /**
     * Get application metadata value.
     */
    @JvmStatic
    fun getMetaData(context: Context, key: String?): Any? {
        try {
            val appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA)
            val metaData = appInfo.metaData
            // Returns null when the manifest has no meta-data block, when the key is absent, or
            // when the package lookup fails.
            return if (metaData == null) null else metaData.get(key)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
    }

    /**
     * Get currently available memory in MB.
     */
    @JvmStatic
    fun getAvailableMemoryMb(): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = AdConfig.context
            .getSystemService(Application.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        // availMem is in bytes. Integer division by 1,048,576 truncates, so 3,221,225,472 bytes
        // gives 3072 MB.
        return memoryInfo.availMem / (1024 * 1024)
    }

    /**
     * Get currently available heap memory in MB.
     */
    @JvmStatic
    fun getAvailableHeapMb(): Long {
        // Headroom is the max heap minus the used heap (total minus free). With max 256 MB, total
        // 64 MB and free 16 MB, this gives 256 - 48 = 208 MB.
        return (Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) / 1024 /
                1024
    }

    /**
     * Get process name of the app.
     */
    @JvmStatic
    fun getProcessName(): String? {
        // Check cached value
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }

        // API 28+ has official method
        cachedProcessName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            null
        }

        // If not empty, use it
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }

        // Try using hidden API via reflection
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread", false,
                Application::class.java.getClassLoader())
            val method = activityThreadClass.getDeclaredMethod("currentProcessName")
            method.setAccessible(true)
            val result = method.invoke(null)
            // If the hidden method returns anything other than a String, the name counts as not
            // found.
            cachedProcessName = if (result is String) result else null
        } catch (th: Throwable) {
            cachedProcessName = null
        }

        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }

        // Final fallback: read /proc/pid/cmdline
        cachedProcessName = null
        try {
            val cmdlineFile = File("/proc/${Process.myPid()}/cmdline")
            val reader = BufferedReader(FileReader(cmdlineFile))
            // A missing file, or a file with nothing to read (readLine gives null), throws here;
            // the catch leaves the cached name null.
            val line = reader.readLine()
            var start = 0
            var end = line.length - 1
            var found = false

            // The first phase moves start past leading characters <= ' ' and the second moves end
            // back past trailing ones, NULs included. For "com.app:svc\0\0", start stays at 0 and
            // end stops on 'c', giving "com.app:svc". A line that is all blank ends with start
            // past end, which gives an empty string.
            while (start <= end) {
                val isWhitespaceOrControl = line[if (!found) start else end] <= ' '
                if (!found) {
                    if (!isWhitespaceOrControl) {
                        found = true
                    } else {
                        start++
                    }
                } else {
                    if (!isWhitespaceOrControl) {
                        break
                    }
                    end--
                }
            }

            // end is inclusive, so the exclusive bound is end + 1.
            cachedProcessName = line.subSequence(start, end + 1).toString()
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return cachedProcessName
    }
}
