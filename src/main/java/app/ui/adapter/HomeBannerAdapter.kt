/*
 * Feeds banner beans to the banner widget and binds each bean's caption, click handler and media
 * into a media content view. onCreateHolder stores BannerDescHider and BannerImpressionTracker as
 * the media view's loading-start and loading-finish blocks. As a result, the caption is hidden
 * during loading and shown afterwards, along with a one-time impression event. onBindView restarts
 * a load only when the bound URL changes, and it resets loading state and the flash first.
 */
package app.ui.adapter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.MundoBean
import ai.art.generator.paint.draw.photo.ui.customview.CenterCropMediaContentView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.generator.callbacks.HomeBannerClickHandler
import app.ui.binding.CropPreviewBinding
import app.util.AppUtils
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(data: List<MundoBean>, onItemClick: HomeBannerClickHandler) :
    BannerAdapter<MundoBean, HomeBannerAdapter.BannerViewHolder>(data) {
    val onItemClick: (MundoBean) -> Unit
    /**
     * Keys already logged as impressions. The tracker appends to this list and nothing here clears
     * it, so each key is logged at most once per adapter.
     */
    val impressionIds: ArrayList<String> = ArrayList<String>()

    init {
        this.onItemClick = onItemClick
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        bean: MundoBean?,
        position: Int,
        size: Int
    ) {
        // The base signature allows nulls; a missing holder or bean binds nothing.
        if (holder == null || bean == null) {
            return
        }
        val binding: CropPreviewBinding = holder.binding
        AppUtils.setOnClickAction(binding.root, BannerItemClick(this, bean))
        binding.captionText.setText(bean.remark)
        val img_url = bean.resourceUrl
        val mime_type = bean.mimeType
        val wah = bean.wah
        val s_id = bean.styleId
        // Only reload when the banner shows a different resource
        if (img_url != binding.mediaView.fallbackUrl) {
            // Before the new request, the start block runs and the URL and style id are recorded,
            // so a later bind of the same banner skips the reload. finished is then cleared, and
            // the flash replaces any earlier failure marker.
            val op = binding.mediaView.startLoadingBlock
            op?.invoke()
            binding.mediaView.fallbackUrl = img_url
            binding.mediaView.mediaKey = s_id
            binding.mediaView.finished = false

            binding.mediaView.binding.ivFlash.visibility = View.VISIBLE
            binding.mediaView.binding.ivFailure.visibility = View.GONE
            val flashAnimator = binding.mediaView.flashAnimator
            flashAnimator?.start()
            // A mimeType of 0 goes through loadMedia, and 1 plays URLs ending in ".json" as Lottie
            // animations. Any other value starts the flash but loads nothing.
            when (mime_type) {
                0 -> {
                    binding.mediaView.loadMedia(binding.mediaView.lav, img_url)
                }

                1 -> {
                    // The suffix match is case-sensitive, so "banner.JSON" falls through to
                    // loadMedia.
                    if (img_url.endsWith(".json", false)) {
                        val lav = binding.mediaView.lav
                        binding.mediaView.lottieEnabled = true
                        lav.setAnimationFromUrl(img_url)
                        lav.playAnimation()
                    } else {
                        binding.mediaView.loadMedia(binding.mediaView.lav, img_url)
                    }
                }
            }
        }
    }

    /**
     * Read-only access to the base adapter's item list.
     */
    val datas: List<MundoBean>
        get() {
            return mDatas
        }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_home_banner_detail, parent, false)
        val rootView = view as CardView

        // Each lookup first sets missingViewId, so the exception names the first absent child.
        var missingViewId = R.id.guideline
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
        if (guideline != null) {
            missingViewId = R.id.mediaView
            val mediaView =
                ViewBindings.findChildViewById<CenterCropMediaContentView>(view, R.id.mediaView)
            if (mediaView != null) {
                missingViewId = R.id.tvDesc
                val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvDesc)
                if (tvDesc != null) {
                    val binding: CropPreviewBinding =
                        CropPreviewBinding(rootView, mediaView, tvDesc)
                    // The caption starts hidden and appears only after the finish block reports a
                    // completed load.
                    tvDesc.setVisibility(View.GONE)
                    mediaView.mediaStartLoadingBlock = BannerDescHider(binding)
                    mediaView.mediaFinishLoadingBlock = BannerImpressionTracker(this, binding)
                    return BannerViewHolder(binding)
                }
            }
        }

        val missingId =
            view.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    inner class BannerViewHolder(val binding: CropPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
