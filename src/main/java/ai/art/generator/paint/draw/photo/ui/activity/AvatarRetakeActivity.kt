/*
 * Confirms a photo just taken. It shows the file at image_path through Glide with memory and disk
 * caching off, so the file is read fresh each time. Back and Retake both leave the page. Confirm
 * passes the path and a ratio string to PhotoUtils.confirmPhoto, asks AdManager for an
 * interstitial and finishes.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import app.util.AnalyticsLogger
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity as BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.binding.ToolbarPanelBinding as RetakeBinding
import app.ads.AdManager
import utils.PhotoUtils
import app.util.AppUtils

// 拍照后的确认页
class AvatarRetakeActivity : BaseActivity<RetakeBinding>() {
    override fun inflateBinding(): RetakeBinding {
        return RetakeBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Without image_path, the method returns before any listener is set or any image is
        // loaded.
        val imagePath = intent.getStringExtra("image_path") ?: return
        b.mainToolbar.dividerView.visibility = View.GONE

        b.mainToolbar.leftIcon1.setImageResource(R.drawable.x_icon)

        AppUtils.setOnClickAction(b.mainToolbar.leftIcon1) {
            AnalyticsLogger.logEvent("avatars_camera_back")

            onBackPressed()
        }

        AppUtils.setOnClickAction(b.retakeView) {
            AnalyticsLogger.logEvent("avatars_camera_retake")

            finish()
        }

        AppUtils.setOnClickAction(b.confirmView) {
            AnalyticsLogger.logEvent("avatars_camera_confirm")

            PhotoUtils.confirmPhoto(
                this@AvatarRetakeActivity,
                imagePath,
                getString(R.string._1_1))

            // The callback is empty, and finish() runs on the next line without waiting for it.
            AdManager.instance.showInterstitialOrNext(this) {}

            finish()
        }

        Glide.with(this)
            .load(imagePath)
            .centerCrop()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(b.image)
    }

    val b: RetakeBinding
        get() = binding
}
