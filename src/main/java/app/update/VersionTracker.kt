package app.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.tencent.mmkv.MMKV

/** Notices an upgrade at start-up: the first start of a new version is marked for MainActivity. */
object VersionTracker {
    fun checkVersionChange(context: Context) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val currentVersion = PackageInfoCompat.getLongVersionCode(packageInfo)
        val lastVersion = MMKV.defaultMMKV().decodeLong("pref_last_version_code", 0L)
        if (lastVersion != currentVersion) {
            // A fresh install (no version stored) is not an upgrade.
            if (lastVersion != 0L) {
                MMKV.defaultMMKV().encode("is_first_start_after_upgrade", true)
            }
            MMKV.defaultMMKV().encode("pref_last_version_code", currentVersion)
        }
    }
}
