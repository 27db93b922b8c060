/*
 * Hides the banner caption when a banner media load begins.
 */
package app.ui.adapter

import android.view.View
import app.ui.binding.CropPreviewBinding

class BannerDescHider(val binding: CropPreviewBinding) : () -> Unit {
    override fun invoke() {
        binding.captionText.setVisibility(View.GONE)
    }
}
