/*
 * Opens a zoomable preview of the image at the "result_url" extra. Glide loads it into a
 * PhotoView, with an optional watermark image laid over it. The watermark is shown unless the
 * "show_watermark" extra is false. The same flag goes to an ImageScaleCallback that receives every
 * zoom or pan matrix change. inflateBinding checks for the toolbar, the image and the watermark
 * view, then throws with the name of the first one missing.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BannerAdActivity
import app.ui.base.ImageScaleCallback
import app.ui.binding.ItemRowBinding
import app.ui.binding.PreviewBinding
import app.util.AppUtils.setOnClickAction
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

class ImageScaleActivity : BannerAdActivity<PreviewBinding>() {
    var showWatermark = false

    override fun initViews() {
        binding.layoutTitle.leftIcon.setImageResource(R.drawable.ic_common_bg_return)
        binding.layoutTitle.leftIcon.setOnClickAction {
            onBackPressed()
        }
        val watermarkEnabled = intent.getBooleanExtra("show_watermark", true)
        val imageUrl = intent.getStringExtra("result_url") ?: ""
        Glide.with(this)
            .load(imageUrl)
            .into(binding.resultImg)

        // GONE removes the watermark from layout entirely, so it takes up no space, rather than
        // just hiding it.
        binding.watermarkImg.visibility = if (watermarkEnabled) View.VISIBLE else View.GONE
        // Fires on every change to the zoom or pan matrix. The callback gets the same watermark
        // flag the view visibility was set from.
        binding.resultImg.setOnMatrixChangeListener(
            ImageScaleCallback(
                this,
                watermarkEnabled,
            )
        )

    }

    /**
     * id starts at main_toolbar and changes only after the toolbar is found, so the exception
     * names whichever of the three views is missing. The toolbar is wrapped in its own nested
     * ItemRowBinding.
     */
    override fun inflateBinding(): PreviewBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_scale, null, false)
        var id = R.id.main_toolbar
        val mainToolbar = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
        if (mainToolbar != null) {
            val toolbarBinding = ItemRowBinding.bind(mainToolbar)
            val resultImg = ViewBindings.findChildViewById<PhotoView>(view, R.id.result_img)
            if (resultImg != null) {
                val watermarkImg = ViewBindings.findChildViewById<ImageView>(view, R.id.watermark_img)
                if (watermarkImg != null) {
                    return PreviewBinding(view as ConstraintLayout, toolbarBinding, resultImg, watermarkImg)
                }
                id = R.id.watermark_img
            } else {
                id = R.id.result_img
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
