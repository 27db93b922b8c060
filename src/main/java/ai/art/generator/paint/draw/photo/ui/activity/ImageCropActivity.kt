/*
 * Shows the image named by the "image_path" extra in a uCrop view locked to one aspect ratio, with
 * a horizontal list of five ratio choices below it. initViews attaches the click handlers and sets
 * the crop output to a cropTemp.jpeg file in a "pic" folder under the app storage directory. It
 * then styles the overlay and takes the starting ratio from the "img_proportion" extra, and that
 * same string also picks the highlighted list entry. Confirm and rotate share one ClickDispatcher,
 * and the crop view animates to full opacity when the transform listener reports that the image
 * has loaded.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CanvasBean
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.adapter.CanvasProportionAdapter
import app.ui.base.BannerAdActivity
import app.ui.base.ClickDispatcher
import app.ui.base.CropAspectRatioAction
import app.ui.binding.CropFragmentBinding
import app.util.AppUtils
import app.util.AppUtils.dpToPx
import app.util.AppUtils.setOnClickAction
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File
import app.util.appStorageDir

class ImageCropActivity : BannerAdActivity<CropFragmentBinding>() {
    /**
     * Assigned in initViews. If initViews returns early because there is no image path, this
     * property and chooseCanvasAdapter stay unset, so reading either one throws.
     */
    lateinit var gestureCropImageView: GestureCropImageView
    /**
     * Ratio entries in display order. A position in this list is the same position in the adapter,
     * which is why selectedIndex can be found here.
     */
    val canvasBeans = ArrayList<CanvasBean>()
    lateinit var chooseCanvasAdapter: CanvasProportionAdapter

    override fun initViews() {
        val path = intent.getStringExtra("image_path")
        // With no image path the whole setup is skipped: no listeners, no crop image and no ratio
        // list.
        if (path == null) return
        // The value must equal one of the R.string proportion labels exactly. Any other string
        // gives ratio 1.0 in parseAspectRatio and list index 0, which is the 1:1 entry, so the two
        // stay consistent.
        val initialProportion = intent.getStringExtra("img_proportion") ?: getString(R.string._1_1)

        binding.confirm.setOnClickListener(cropClickListener)
        binding.rotate.setOnClickListener(cropClickListener)
        binding.closeImg.setOnClickAction { onBackPressed() }

        val cachePath = File(appStorageDir(this), "pic")
        // mkdirs creates any missing parent folders. The output name is fixed, so each crop
        // overwrites the same temp file.
        if (!cachePath.exists()) cachePath.mkdirs()
        val outputUri = Uri.fromFile(File(cachePath, "cropTemp.jpeg"))

        binding.ucrop.cropImageView.apply {
            setImageUri(AppUtils.toUriOrFile(path), outputUri, false)
            gestureCropImageView = this
        }

        binding.ucrop.overlayView.apply {
            // With freestyle disabled the user cannot drag the frame into a new shape. The ratio
            // changes only through targetAspectRatio.
            freestyleCropMode = OverlayView.FREESTYLE_CROP_MODE_DISABLE
            setShowCropFrame(false)
            setCropFrameColor(ContextCompat.getColor(this@ImageCropActivity, R.color.white))
            setDimmedColor(ContextCompat.getColor(this@ImageCropActivity, R.color.dimmed_color))
            setCropFrameStrokeWidth(4.dpToPx())
            setShowCropGrid(false)
            setShowCropCorners(true)
        }

        gestureCropImageView.apply {
            this.setTransformImageListener(transformListener)
            // The ratio is width over height. For example, the _3_4 label gives 0.75, so the frame
            // is taller than it is wide.
            this.targetAspectRatio = parseAspectRatio(initialProportion)
            // Turns off the two-finger rotate gesture on the image.
            isRotateEnabled = false
        }

        // RecyclerView and adapter
        binding.chooseCanvasRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        chooseCanvasAdapter = CanvasProportionAdapter(this, CropAspectRatioAction(this))
        binding.chooseCanvasRv.adapter = chooseCanvasAdapter

        // Load the proportion list
        listOf(
            R.string._1_1,
            R.string._2_3,
            R.string._3_4,
            R.string._3_2,
            R.string._4_3
        ).forEach { res ->
            canvasBeans.add(CanvasBean(getString(res)))
        }
        chooseCanvasAdapter.setItems(canvasBeans)

        // Example: if initialProportion is the _3_2 label, indexOf returns 3. An unmatched string
        // returns -1, which falls back to DEFAULT_VALUE (0).
        val selectedIndex =
            canvasBeans.map { it.proportion }.indexOf(initialProportion).takeIf { it != -1 } ?: DEFAULT_VALUE
        chooseCanvasAdapter.selectedIndex = selectedIndex
        binding.chooseCanvasRv.scrollToPosition(selectedIndex)

    }

    /**
     * Matches against the localized resource strings, so callers must pass those exact labels. The
     * results are rounded width/height literals, and anything unmatched, including 1:1, maps to
     * 1.0.
     */
    fun parseAspectRatio(value: String): Float {
        return when (value) {
            getString(R.string._2_3) -> 0.667f
            getString(R.string._3_4) -> 0.75f
            getString(R.string._3_2) -> 1.5f
            getString(R.string._4_3) -> 1.33f
            else -> 1.0f
        }
    }

    /**
     * Looks up each required child in turn. Before each lookup, id is set to the view being
     * checked, so a failure reports the first view that is missing. Some views are only checked
     * for presence and are not stored in the binding.
     */
    override fun inflateBinding(): CropFragmentBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_crop, null, false)
        var id = R.id.choose_canvas_rv
        val chooseCanvasRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.choose_canvas_rv)
        if (chooseCanvasRv != null) {
            id = R.id.choose_canvas_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.choose_canvas_tv) != null) {
                id = R.id.close_img
                val closeImg = ViewBindings.findChildViewById<ImageView>(view, R.id.close_img)
                if (closeImg != null) {
                    id = R.id.confirm
                    val confirm = ViewBindings.findChildViewById<View>(view, R.id.confirm)
                    if (confirm != null) {
                        id = R.id.iv_confirm
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_confirm) != null) {
                            id = R.id.iv_rotate
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rotate) != null) {
                                id = R.id.rotate
                                val rotate = ViewBindings.findChildViewById<View>(view, R.id.rotate)
                                if (rotate != null) {
                                    id = R.id.tv_confirm
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm) != null) {
                                        id = R.id.tv_rotate
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_rotate) != null) {
                                            id = R.id.ucrop
                                            val ucrop = ViewBindings.findChildViewById<UCropView>(view, R.id.ucrop)
                                            if (ucrop != null) {
                                                return CropFragmentBinding(
                                                    view as ConstraintLayout,
                                                    chooseCanvasRv,
                                                    closeImg,
                                                    confirm,
                                                    rotate,
                                                    ucrop
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form of the missing view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created when the activity object is constructed, so it already exists when initViews
     * attaches it to both the confirm and rotate buttons.
     */
    private val cropClickListener = ClickDispatcher(this, 0)

    /**
     * Only load completion has an effect. Rotate and scale updates are ignored, and a load failure
     * leaves the crop view as it is.
     */
    private val transformListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {}
        override fun onScale(currentScale: Float) {}
        override fun onLoadComplete() {
            binding.ucrop.animate().alpha(1f)
        }

        override fun onLoadFailure(e: Exception) {

        }
    }

    companion object {
        /**
         * List index used when the initial proportion is not among canvasBeans.
         */
        const val DEFAULT_VALUE = 0

        /** Runs after the interstitial that follows the crop confirm; nothing is left to do. */
        val PointsClickCallback: () -> Unit = {}
    }

}
