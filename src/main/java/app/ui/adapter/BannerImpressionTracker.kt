/*
 * Runs when banner media reports its loading state. On a finished load it logs a one-time
 * analytics impression for the banner's key and then shows the caption.
 */
package app.ui.adapter

import android.os.Bundle
import android.view.View
import app.ui.binding.CropPreviewBinding
import app.util.AnalyticsLogger

class BannerImpressionTracker(
    val adapter: HomeBannerAdapter,
    val binding: CropPreviewBinding
) : (Boolean, String?) -> Unit {
    override fun invoke(loadingFinished: Boolean, mediaKey: String?) {
        // A false flag does nothing, so the caption keeps its current visibility.
        if (loadingFinished) {
            // Each banner id is reported only once per adapter
            if (mediaKey != null) {
                if (!adapter.impressionIds.contains(mediaKey)) {
                    adapter.impressionIds.add(mediaKey)
                    val bundle = Bundle()
                    bundle.putString("id", mediaKey)
                    AnalyticsLogger.logFirebaseEvent(
                        bundle,
                        "home_banner_imp"
                    )
                }
            }
            // The caption is shown on every finished load, even when the key is null or was
            // already reported.
            binding.captionText.setVisibility(View.VISIBLE)
        }
    }
}
