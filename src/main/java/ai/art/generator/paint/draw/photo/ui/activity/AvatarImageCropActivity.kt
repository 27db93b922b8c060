/*
 * Shows the photo named by the "image_path" extra in a uCrop view locked to a 1:1 frame with
 * rotation off, and points its output at a fixed file in the "pic" folder under the app storage
 * directory. A tap on topDivider crops at JPEG quality 100, then hands the saved path and the 1:1
 * label to PhotoUtils.confirmPhoto and finishes; a failed crop only shows a toast. inflateBinding
 * reuses the swap crop layout, checks each required view in turn and hides the proportion label.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.BannerAdActivity
import app.ui.binding.CropEditorBinding
import app.util.AppUtils
import app.util.appStorageDir
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import utils.PhotoUtils
import java.io.File

/**
 * Crops the avatar photo from the "image_path" extra to a square, like the camera's retake screen
 * hands on a square photo: confirm writes pic/avatarCrop.jpeg and opens the avatar face check;
 * reselect closes the screen. Started by AvatarUploadPhotoActivity after a gallery pick.
 */
class AvatarImageCropActivity : BannerAdActivity<CropEditorBinding>() {

    override fun initViews() {
        // Without the extra, initViews returns before any click or crop setup, so no button on the
        // screen responds.
        val imagePath = intent.getStringExtra("image_path") ?: return
        AppUtils.setOnClickAction(binding.backImage) { onBackPressed() }
        binding.bottomDivider.setOnClickListener { finish() }
        // The folder is created before the output Uri is built so that uCrop has a directory to
        // write into; an existing folder is left as it is.
        val parent = File(appStorageDir(this), "pic")
        if (!parent.exists()) {
            parent.mkdirs()
        }
        // The name never changes, so each crop overwrites the previous avatarCrop.jpeg.
        val output = Uri.fromFile(File(parent, "avatarCrop.jpeg"))
        val cropImageView = binding.cropView.cropImageView
        cropImageView.setImageUri(AppUtils.toUriOrFile(imagePath), output, false)
        val overlayView = binding.cropView.overlayView
        // Mode 0 keeps the crop frame fixed, so the user moves and scales the image under it
        // instead of dragging the frame.
        overlayView.setFreestyleCropMode(0)
        overlayView.setShowCropFrame(false)
        overlayView.setCropFrameColor(ContextCompat.getColor(this, R.color.white))
        overlayView.setDimmedColor(ContextCompat.getColor(this, R.color.dimmed_color))
        overlayView.setCropFrameStrokeWidth(AppUtils.dpToPx(4))
        overlayView.setShowCropGrid(false)
        overlayView.setShowCropCorners(true)
        cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onRotate(angle: Float) {}
            override fun onScale(scale: Float) {}
            // The crop view fades in only after the image has loaded; a load failure animates
            // nothing.
            override fun onLoadComplete() {
                binding.cropView.animate().alpha(1f)
            }

            override fun onLoadFailure(e: Exception) {}
        })
        // A target ratio of 1 makes uCrop size its crop rectangle as a square.
        cropImageView.targetAspectRatio = 1f
        cropImageView.isRotateEnabled = false
        // Avatars are square: no proportion list here.
        binding.filterList.visibility = View.GONE
        binding.topDivider.setOnClickListener {
            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    // A result Uri without a path ends the callback early, so the screen neither
                    // confirms nor finishes.
                    val path = resultUri.path ?: return
                    PhotoUtils.confirmPhoto(this@AvatarImageCropActivity, path, getString(R.string._1_1))
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    AppUtils.showShortToast(this@AvatarImageCropActivity, getString(R.string.failed))
                }
            })
        }
    }

    override fun inflateBinding(): CropEditorBinding {
        val view = layoutInflater.inflate(R.layout.activity_swap_image_crop, null, false)
        // missingId is moved forward before each lookup, so the exception names the first view the
        // layout lacks.
        var missingId = R.id.choose_canvas_rv
        val filterList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.choose_canvas_rv)
        if (filterList != null) {
            missingId = R.id.close_img
            val closeImg = ViewBindings.findChildViewById<ImageView>(view, R.id.close_img)
            if (closeImg != null) {
                missingId = R.id.confirm_view
                val confirmView = ViewBindings.findChildViewById<View>(view, R.id.confirm_view)
                if (confirmView != null) {
                    missingId = R.id.reselect_view
                    val reselectView = ViewBindings.findChildViewById<View>(view, R.id.reselect_view)
                    if (reselectView != null) {
                        missingId = R.id.ucrop
                        val ucrop = ViewBindings.findChildViewById<UCropView>(view, R.id.ucrop)
                        if (ucrop != null) {
                            // The proportion label is not used on the square avatar crop.
                            view.findViewById<TextView>(R.id.choose_canvas_tv)?.visibility = View.GONE
                            // The argument order must match the binding's constructor: root, list,
                            // close image, confirm view, reselect view, uCrop view.
                            return CropEditorBinding(
                                view as ConstraintLayout, filterList, closeImg, confirmView, reselectView, ucrop
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
