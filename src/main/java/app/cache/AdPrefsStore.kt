/*
 * Keeps ad-related values in one private SharedPreferences file through static methods, while the
 * abstract class gives subclasses empty lifecycle hooks to override. migrateLegacyPrefs must run
 * before any save method, because prefs is lateinit and every save writes through it; a save
 * called first throws UninitializedPropertyAccessException. All writes use apply, so they are
 * queued rather than written before the call returns.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

abstract class AdPrefsStore {
    open fun onInit() {}
    open fun onPause() {}
    open fun onEvent(type: String?) {}
    open fun onError(type: String?) {}
    open fun onDestroy() {}

    companion object {
        private const val PREFS_NAME = "AdSdkDiscovery"

        // Marks values that are missing from the legacy preference files
        private const val LONG_NOT_SET = -9527L
        /**
         * A legacy value that equals the sentinel is treated as missing and not copied.
         */
        private const val FLOAT_NOT_SET = -9527f

        lateinit var prefs: SharedPreferences

        @JvmStatic
        fun saveTroasCache(troas: Float) {
            prefs.edit().putFloat("troas_cache_001", troas).apply()
        }

        @JvmStatic
        fun saveTroasFbCache(troas: Float) {
            prefs.edit().putFloat("troas_cache_fb", troas).apply()
        }

        @JvmStatic
        fun saveIaaLastTime(time: Long) {
            prefs.edit().putLong("iaa_last_time", time).apply()
        }

        /**
         * Null removes the key instead of storing null, so later reads see it as absent.
         */
        @JvmStatic
        fun saveIaaLtvValue(ltv: String?) {
            if (ltv == null) {
                prefs.edit().remove("iaa_ltv_value").apply()
            } else {
                prefs.edit().putString("iaa_ltv_value", ltv).apply()
            }
        }

        // Opens the preference file and, once, copies values over from the legacy preference files.
        @JvmStatic
        fun migrateLegacyPrefs(context: Context) {
            // Returns early once prefs is set, so repeated calls in one process do nothing, even
            // with another context.
            if (::prefs.isInitialized) return
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // The persisted flag limits copying to one time across launches; it is queued only
            // after all the copies.
            if (prefs.getBoolean("is_pref_migrated", false)) return
            val oldSP = context.getSharedPreferences("MavlADSDK_sp", Context.MODE_PRIVATE)
            val oldIaaValue = oldSP.getLong("pref_iaa_value", LONG_NOT_SET)
            if (oldIaaValue != LONG_NOT_SET) {
                // iaa_value has no save helper, so it is written directly.
                prefs.edit().putLong("iaa_value", oldIaaValue).apply()
            }
            val oldIaaLastTime = oldSP.getLong("pref_iaa_last_time", LONG_NOT_SET)
            if (oldIaaLastTime != LONG_NOT_SET) {
                saveIaaLastTime(oldIaaLastTime)
            }
            val oldIaaLtvValue = oldSP.getString("pref_iaa_ltv_value", null)
            if (oldIaaLtvValue != null) {
                saveIaaLtvValue(oldIaaLtvValue)
            }
            val oldDefaultSp = PreferenceManager.getDefaultSharedPreferences(context)
            val troasF = oldDefaultSp.getFloat("pref_TaichiTroasCache", FLOAT_NOT_SET)
            if (troasF != FLOAT_NOT_SET) {
                saveTroasCache(troasF)
            }
            val troasFb = oldDefaultSp.getFloat("pref_TaichiTroasFBCache", FLOAT_NOT_SET)
            if (troasFb != FLOAT_NOT_SET) {
                saveTroasFbCache(troasFb)
            }
            prefs.edit().putBoolean("is_pref_migrated", true).apply()
        }

    }

}
