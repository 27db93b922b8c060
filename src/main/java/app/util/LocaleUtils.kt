/*
 * Switches the app's locale at runtime and can remember the choice in the default MMKV store under
 * "key_code_language", which getSavedLanguageCode reads back. setAppLocale parses a
 * "language,country" code, applies it to the context's resource configuration, and only afterwards
 * persists it. A code that fails to parse is therefore never stored.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import com.tencent.mmkv.MMKV
import java.util.Locale

object LocaleUtils {

    /**
     * 设置应用语言并持久化语言代码
     *
     * @param context  上下文
     * @param localeCode 形如 "zh,CN" 或 "en,US" 的语言代码
     */
    fun setAppLocale(context: Context, localeCode: String, persist: Boolean) {

        try {
            // A code without a comma makes parts[1] throw. The empty catch below then leaves both
            // the locale and the saved code unchanged.
            val parts = localeCode.split(",")

            val locale = Locale(parts[0], parts[1])

            val resources = context.resources
            val dm = resources.displayMetrics
            val config: Configuration = resources.configuration

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale)
                config.setLocales(LocaleList(locale))
                context.createConfigurationContext(config)
            } else {
                config.setLocale(locale)
            }

            // updateConfiguration changes the context's Resources in place, which is how the new
            // locale reaches strings loaded from it afterwards.
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, dm)

            // 仅在 persist == true 时才持久化语言 code
            if (persist) {
                val defaultKV = MMKV.defaultMMKV()
                defaultKV.encode("key_code_language", localeCode)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 读取已持久化的语言代码（可能为 null 表示未设置）
     */
    fun getSavedLanguageCode(): String? {
        val defaultKV = MMKV.defaultMMKV()
        return defaultKV.decodeString("key_code_language")
    }
}
