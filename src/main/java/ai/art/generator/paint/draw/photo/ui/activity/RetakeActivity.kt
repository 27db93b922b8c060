/*
 * Previews the photo at the "image_path" extra and offers two actions. Retake just finishes the
 * screen. Confirm calls startFaceRecognize with the path, requests an interstitial and then
 * finishes. inflateBinding looks up each required child in a fixed order before building
 * ToolbarPanelBinding, and it records the id being checked so that a failure names the first
 * missing view.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import app.ads.AdManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BannerAdActivity
import com.bumptech.glide.Glide
import app.ui.binding.ItemRowBinding as MainToolbarBinding
import app.ui.binding.ToolbarPanelBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util.startFaceRecognize
import app.util.AppUtils

class RetakeActivity : BannerAdActivity<ToolbarPanelBinding>() {

    override fun inflateBinding(): ToolbarPanelBinding {
        val view = layoutInflater.inflate(R.layout.activity_retake, null, false)
        var id = R.id.confirm_tv
        if (ViewBindings.findChildViewById<TextView>(view, R.id.confirm_tv) != null) {
            id = R.id.confirm_view
            val confirmView = ViewBindings.findChildViewById<View>(view, R.id.confirm_view)
            if (confirmView != null) {
                id = R.id.img_view
                val imgView = ViewBindings.findChildViewById<ImageView>(view, R.id.img_view)
                if (imgView != null) {
                    id = R.id.main_toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
                    if (toolbarView != null) {
                        val mainToolbar = MainToolbarBinding.bind(toolbarView)
                        id = R.id.retake_tv
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.retake_tv) != null) {
                            id = R.id.retake_view
                            val retakeView = ViewBindings.findChildViewById<View>(view, R.id.retake_view)
                            if (retakeView != null) {
                                // The root view must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return ToolbarPanelBinding(view as ConstraintLayout, confirmView, imgView, mainToolbar, retakeView)
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id assigned before a lookup failed. For example, if img_view is
        // absent, the exception names img_view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Without the extra, initViews returns before any click handlers or image loading are set
        // up.
        val imagePath = intent.getStringExtra("image_path") ?: return
        binding.mainToolbar.dividerView.visibility = View.GONE
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_common_bg_return)

        // 点击返回
        AppUtils.setOnClickAction(binding.mainToolbar.leftIcon1) {
            onBackPressed()
        }

        // 点击重拍
        AppUtils.setOnClickAction(binding.retakeView) { finish() }

        // 点击确认
        AppUtils.setOnClickAction(binding.confirmView) {
            startFaceRecognize(this, imagePath, getString(R.string._1_1))
            AdManager.instance.showInterstitialOrNext(this) {}
            // finish() runs right after the recognition call and ad request, so this preview is
            // not left on the back stack.
            finish()
        }

        // 照片
        Glide.with(this).load(imagePath).centerCrop().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgView)
    }

}
