package app.ads3

import com.google.android.gms.common.f_2
import java.nio.charset.StandardCharsets

internal object ConfigLoader {
    fun load() {
        try {
            val assetManager = AdConfig.context.assets
            val fileName = "ad_sdk_config"
            val assetInputStream = assetManager.open(fileName)
            val size = assetInputStream.available()
            val buffer = ByteArray(size)
            assetInputStream.read(buffer)
            assetInputStream.close()
            // The asset text passes through f_2.x011 before parsing.
            AdConfig.parseConfig(f_2.x011(String(buffer, StandardCharsets.UTF_8)))
            AdConfig.logConfig()
        } catch (e: Exception) {
            e.message
            // Any read, parse or validation failure is reported here instead of propagating.
            f_2.x022(AdConfig.context, "OxConfigParseFailed", null)
        }
    }
}
