package app.ads3

import com.google.firebase.analytics.FirebaseAnalytics
import java.nio.charset.StandardCharsets

object ConfigLoader {
    fun load() {
        try {
            val assetManager = AdConfig.context.assets
            val fileName = "ad_sdk_config"
            val assetInputStream = assetManager.open(fileName)
            val size = assetInputStream.available()
            val buffer = ByteArray(size)
            assetInputStream.read(buffer)
            assetInputStream.close()
            // The asset text passes through the hidden transform before parsing.
            AdConfig.parseConfig(transform(String(buffer, StandardCharsets.UTF_8)))
            AdConfig.logConfig()
        } catch (e: Exception) {
            e.message
            // Any read, parse or validation failure is reported here instead of propagating.
            FirebaseAnalytics.getInstance(AdConfig.context).logEvent("OxConfigParseFailed", null)
        }
    }

    /**
     * The asset is stored under an obfuscated transform that is not part of this project: no
     * decoder is written, so a present asset fails here and takes the same path as a missing one.
     */
    private fun transform(text: String): String {
        throw UnsupportedOperationException("ad_sdk_config transform is not available")
    }
}
