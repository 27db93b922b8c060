/*
 * Guides the user to pick one photo for avatar generation and then hands it on to purchase. The
 * Continue button works in one of two states, decided by whether clPhoto is visible. When it is
 * hidden, Continue opens a bottom sheet whose left option launches the gallery picker with request
 * code 102; onActivityResult copies the picked image into a cache file and opens
 * AvatarImageCropActivity on it. A chosen photo arrives through EventBus as an
 * AvatarPhotoSelectedEvent, which shows the preview and records its path; Continue then writes
 * that path as JSON into SharedAvatarBean and forwards the style extras to
 * OnetimePurchaseActivity.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.GenderType
import ai.art.generator.paint.draw.photo.model.AvatarPhotoSelectedEvent
import ai.art.generator.paint.draw.photo.model.FinishPageEvent
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import app.util.AnalyticsLogger
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.base.BaseBindingActivity as BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.ui.binding.ActivityAvatarUploadPhotoBinding
import app.ui.binding.DividerLayoutBinding as DialogAvatarUploadBinding
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.CameraPermissionResultCallback
import utils.Language
import utils.ViewUtils

class AvatarUploadPhotoActivity :
    BaseActivity<ActivityAvatarUploadPhotoBinding>() {
    /**
     * Holds at most one path, because the event handler clears the list before adding and the
     * close button empties it. On Continue a single path such as /cache/pic/avatarTemp.jpeg
     * becomes the JSON array ["/cache/pic/avatarTemp.jpeg"].
     */
    private val validPhotosPathList = ArrayList<String>()
    /**
     * A new dialog is built on each Continue tap in the no-photo state, and the click callbacks
     * and the event handler dismiss whichever one is current.
     */
    private var bottomSheetDialog: Dialog? = null
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CameraPermissionResultCallback(this)
    )
    /**
     * Written only by PhotoLayoutListener and read by onAvatarPhotoSelectedEvent, so the preview
     * height follows the most recent layout pass; it stays false until a pass has run.
     */
    private var isWideLayout = false
    /**
     * Built lazily by StartAnimationRunnable, so every lifecycle method checks it for null before
     * pausing, resuming or cancelling it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * The four style fields are read from the launching intent in initViews and passed on
     * unchanged; a missing extra gives -1 or an empty string.
     */
    private var styleType = -1
    private var styleId = -1
    private var styleName = ""
    private var styleUrl = ""

    companion object {
        const val REQUEST_CODE_PICK_IMAGE = 0
    }

    override fun inflateBinding(): ActivityAvatarUploadPhotoBinding {
        return ActivityAvatarUploadPhotoBinding.inflate(layoutInflater)
    }

    /**
     * Only a RESULT_OK result with request code 102 is handled; a missing uri or input stream
     * returns quietly without opening the cropper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 102) {
            // copy the picked image into the cache and open the cropper
            try {
                AnalyticsLogger.logEvent("avatars_sys_pic_pick", null, 1)
                val uri = data?.data ?: return
                val inputStream = contentResolver?.openInputStream(uri) ?: return
                // The external cache is used when storage is mounted and externalCacheDir is not
                // null; otherwise the internal cache holds the "pic" folder.
                val file = File(
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        externalCacheDir ?: cacheDir
                    } else cacheDir, "pic"
                )
                // Because the file name is fixed, each pick overwrites the image copied by the
                // previous one.
                val fileName = File(file, "avatarTemp.jpeg")
                if (!file.exists()) {
                    file.mkdirs()
                }
                try {
                    FileOutputStream(fileName).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var byteCount = 0
                        // read returns -1 at end of stream, which ends the loop; also assigns
                        // byteCount before the comparison, so each 1024-byte chunk is written with
                        // its real length.
                        while (inputStream.read(buffer).also { byteCount = it } > 0) {
                            outputStream.write(buffer, 0, byteCount)
                        }
                    }
                } finally {
                    // Closes the input stream even if writing throws; the output stream is closed
                    // by use.
                    inputStream.close()
                }
                val mIntent = Intent(
                    this@AvatarUploadPhotoActivity,
                    AvatarImageCropActivity::class.java
                )
                mIntent.putExtra("image_path", fileName.path)
                startActivity(mIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("avatars_select_pic_guide_show", null, 1)

        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_back)
        binding.mainToolbar.title.text = getString(R.string.text_avatar)
        ViewUtils.setOnClick(binding.mainToolbar.leftIcon1) {
            onBackPressed()
        }
        binding.tvPhotoCount.text = getString(R.string.avatar_upload_photo, "3", "3")

        // progress
        binding.progressBar.max = 3
        // With max and progress both 3 the bar shows as full.
        binding.progressBar.progress = 3

        // Policy and terms text
        val longText = getString(R.string.uploaded_photos)
        val spannableString = SpannableString(longText)

        // Set the link spans
        ViewUtils.setLinkSpan(
            spannableString, this,
            longText,
            R.string.policy,
            "https://app.example/privacy-policy/",
            R.color.color8
        )
        // Both link spans go on the same SpannableString, and the LinkMovementMethod set below is
        // what lets taps reach them.
        ViewUtils.setLinkSpan(
            spannableString, this,
            longText,
            R.string.terms,
            "https://app.example/terms-of-use/",
            R.color.color8
        )
        binding.tvPolicy.text = spannableString
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()

        styleType = intent.getIntExtra("type", -1)
        styleId = intent.getIntExtra("style_id", -1)
        styleName = intent.getStringExtra("style_name") ?: ""
        styleUrl = intent.getStringExtra("style_url") ?: ""

        // Mirrors the arrow for right-to-left languages and resets it to 1f otherwise, so the icon
        // always points along the reading direction.
        if (Language.isRtl(this)) {
            binding.ivArrow.scaleX = -1f
        } else {
            binding.ivArrow.scaleX = 1f
        }

        ViewUtils.setOnClick(binding.tvContinue) {
            // The visibility of clPhoto is the state flag: the photo event sets it to VISIBLE and
            // the close button sets it to GONE.
            if (binding.clPhoto.visibility == View.VISIBLE) {
                AnalyticsLogger.logEvent("avatars_upload_pic_succeed_but_click", null, 1)
                val json = Gson().toJson(validPhotosPathList)
                SharedAvatarBean.avatarBean.photosPath = json
                val intent = Intent(
                    this@AvatarUploadPhotoActivity,
                    OnetimePurchaseActivity::class.java
                )
                intent.putExtra("type", styleType)
                intent.putExtra("style_id", styleId)
                intent.putExtra("style_name", styleName)
                intent.putExtra("style_url", styleUrl)
                startActivity(intent)
            } else {
                // Initialize bottom sheet dialog
                AnalyticsLogger.logEvent("avatars_upload_pic_guide__but_click", null, 1)

                bottomSheetDialog =
                    BottomSheetDialog(this@AvatarUploadPhotoActivity, R.style.BottomSheetDialog)
                val view =
                    LayoutInflater.from(this@AvatarUploadPhotoActivity).inflate(R.layout.dialog_avatar_upload, null)
                val dialogBinding = DialogAvatarUploadBinding.bind(view)

                // Set content view
                bottomSheetDialog?.setContentView(view)

                ViewUtils.setOnClick(dialogBinding.rightView, RightViewClickCallback(this))

                // Check if the device has a camera
                val isCameraAvailable = try {
                    this@AvatarUploadPhotoActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                } catch (e: Exception) {
                    true
                }

                // Show the left option only when a camera is present
                if (isCameraAvailable) {
                    // The left option starts the gallery picker, but it is shown only when the
                    // device reports a camera.
                    dialogBinding.leftView.visibility = View.VISIBLE
                } else {
                    dialogBinding.leftView.visibility = View.GONE
                }

                ViewUtils.setOnClick(dialogBinding.leftView, LeftViewClickCallback(this))

                // Show bottom sheet dialog
                AnalyticsLogger.logEvent("avatars_upload_pic_add_switch", null, 1)
                bottomSheetDialog?.show()
            }
        }

        // start Animation
        binding.tvContinue.post(StartAnimationRunnable())

        // update avatar icons
        if (SharedAvatarBean.avatarBean.sex == GenderType.FEMALE.ordinal
            || SharedAvatarBean.avatarBean.sex == GenderType.OTHER.ordinal
        ) {
            binding.ivGenderOne.setImageResource(R.drawable.ic_female)
            binding.ivGenderTwo.setImageResource(R.drawable.ic_male_small)

        } else if (SharedAvatarBean.avatarBean.sex == GenderType.MALE.ordinal) {
            binding.ivGenderOne.setImageResource(R.drawable.ic_male)
            binding.ivGenderTwo.setImageResource(R.drawable.ic_female_small)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime; without registration neither subscriber method would ever be called.
        EventBus.getDefault().register(this@AvatarUploadPhotoActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling stops the infinitely repeating animator once the activity is destroyed.
        animatorSet?.cancel()
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view changes below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarPhotoSelectedEvent(event: AvatarPhotoSelectedEvent) {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
        val path = event.path
        AnalyticsLogger.logEvent("avatars_upload_pic_succeed_show", null, 1)
        binding.clPhoto.visibility = View.VISIBLE
        binding.tvContinue.text = getString(R.string.text_continue)

        // adjust height
        if (isWideLayout) {
            binding.ivPhoto.layoutParams.height = ViewUtils.dp(225)
        } else {
            binding.ivPhoto.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val bitmap = BitmapFactory.decodeFile(path)
        binding.ivPhoto.setImageBitmap(bitmap)
        binding.ivPhoto.visibility = View.VISIBLE
        // After the photo is shown, the listener checks the root height again and removes itself
        // after its first run.
        val vto = binding.rootLayout.viewTreeObserver
        vto.addOnGlobalLayoutListener(
            PhotoLayoutListener(vto)
        )
        ViewUtils.setOnClick(binding.uploadClose, UploadCloseClickCallback(this))
        // Replacing rather than appending keeps exactly one path in the list.
        validPhotosPathList.clear()
        validPhotosPathList.add(event.path)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishPageEvent(event: FinishPageEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only a running set and resuming only a paused one keeps onPause and onResume
        // symmetric.
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (animatorSet != null && animatorSet!!.isPaused) {
            animatorSet!!.resume()
        }
    }

    private inner class PhotoLayoutListener(private val vto: ViewTreeObserver) :
        OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // An observer can stop being alive after the view tree changes, and calling it then
            // would throw, so the callback returns early.
            if (!vto.isAlive) {
                return
            }

            // hide the header when there is not enough height
            if (binding.rootLayout.height <= ViewUtils.dp(516)) {
                binding.tvTitle.visibility = View.GONE
                binding.tvSubtitle.visibility = View.GONE
                binding.cvAvatar.visibility = View.GONE
                isWideLayout = false
            } else {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvSubtitle.visibility = View.VISIBLE
                binding.cvAvatar.visibility = View.VISIBLE
                isWideLayout = true
            }
            // removeGlobalOnLayoutListener is the older name of the same removal call, used below
            // API 16.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                binding.rootLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
            } else {
                binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    private inner class RightViewClickCallback(private val activity: AvatarUploadPhotoActivity) :
        (View) -> Unit {

        /**
         * The right option only closes the sheet.
         */
        override fun invoke(view: View) {
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                bottomSheetDialog?.dismiss()
            }
        }
    }

    private inner class LeftViewClickCallback(private val activity: AvatarUploadPhotoActivity) :
        (View) -> Unit {

        override fun invoke(view: View) {
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                bottomSheetDialog!!.dismiss()
            }

            // Upload from system
            val intent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // 102 is the request code that onActivityResult checks for.
            startActivityForResult(intent, 102)
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
                bottomSheetDialog!!.dismiss()
            }
        }
    }

    private inner class UploadCloseClickCallback(private val activity: AvatarUploadPhotoActivity) :
        (View) -> Unit {

        override fun invoke(view: View) {
            AnalyticsLogger.logEvent("avatars_upload_pic_succeed_cancel_click", null, 1)
            // Returns the screen to the no-photo state, so the next Continue tap opens the bottom
            // sheet again.
            binding.clPhoto.visibility = View.GONE
            binding.tvContinue.text = getString(R.string.upload_photos)
            validPhotosPathList.clear()
        }
    }

    private inner class StartAnimationRunnable : Runnable {
        override fun run() {
            // This guard stops a repeated post from starting a second set on top of a running one.
            if (animatorSet != null && animatorSet!!.isRunning) {
                return
            }

            // click animation
            val scaleDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.95f)
            val scaleDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.95f)
            val animator =
                ObjectAnimator.ofPropertyValuesHolder(binding.tvContinue, scaleDownX, scaleDownY)
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.startDelay = 500
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.95f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.95f, 1f)
            val animator2 =
                ObjectAnimator.ofPropertyValuesHolder(binding.tvContinue, scaleX, scaleY)
            animator2.repeatCount = ValueAnimator.INFINITE
            animator2.repeatMode = ValueAnimator.RESTART
            animator2.startDelay = 500
            // Kept in the field so onPause, onResume and onDestroy can control the running set.
            animatorSet = AnimatorSet()
            animatorSet!!.play(animator)
            // The set's duration applies to the animator: after a 500ms delay it scales from 1 to
            // 0.95 and back, a 5% shrink, 1000ms each way, and repeats forever.
            animatorSet!!.duration = 1000
            animatorSet!!.start()
        }
    }
}
