/*
 * Shows a face-swap result downloaded from a URL passed in the intent, and lets the user save,
 * share, enlarge, redo or give feedback on it. initViews reads the intent extras, sizes the image
 * views, dims save and share, then downloads the file through Glide. Only when the file arrives
 * are the buttons enabled, outputFile set and the watermark shown. Subscription status from
 * BillingStore toggles showWatermark, and updateWatermarkVisibility does nothing until outputFile
 * exists. EventBus is registered in onCreate and unregistered in onDestroy; a failure event can
 * store a retry in pendingAction, and a later event with from 7 runs it after an ad.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.model.NeedTryToShowRVEvent
import ai.art.generator.paint.draw.photo.model.RefaceCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefacePhotoSelectedEvent
import app.util.AnalyticsLogger
import app.ui.base.BaseBindingActivity
import billing.ProductDetailsHelper
import app.ui.binding.ActivitySwapResultBinding
import app.ui.binding.ChoiceDialogBinding as ResultBackDialogBinding
import billing.BillingStore
import app.util.getBitmapFromView as captureLayoutBitmap
import app.util.AppUtils.dpToPx
import app.util.gateSwap
import app.util.SwapLimiter
import app.ui.base.WatermarkClickAction
import app.util.AppUtils.getScreenWidth
import app.util.AppUtils.getSelectedFilePath
import app.util.AppUtils.hasActiveSubscription
import app.util.AppUtils.hasStorageAccess
import app.util.AnalyticsLogger.logFirebaseEvent
import app.util.BitmapFileSaver
import app.ads.AdManager
import app.util.ImageShareUtils.saveBitmapToGallery
import app.util.AppUtils.setOnClickAction
import app.util.ImageShareUtils.shareImage
import app.util.showAdThenGenerate
import app.util.showFeedbackDialog
import app.util.showGenerateConfirm
import app.util.AppUtils.showLongToast
import app.util.showMessageDialog
import app.util.startSwapFace

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.File

import app.util.appStorageDir

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SwapResultActivity : BaseBindingActivity<ActivitySwapResultBinding>() {
    /**
     * Downloaded result file. It stays null until onResourceReady, and updateWatermarkVisibility
     * treats null as nothing to show yet.
     */
    var outputFile: File? = null
    /**
     * Retry action built when a creation failure is confirmed. onNeedTryToShowRVEvent only acts if
     * this was set beforehand.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * Set to true by a save callback, after which onBackPressed exits without the discard dialog.
     */
    var allowBackExit = false
    var backDialog: AlertDialog? = null
    /**
     * Starts true and is recomputed each time proStatus emits. It is also passed on to
     * ImageScaleActivity.
     */
    var showWatermark = true
    private var faceCateId = ""
    private var faceStyleId = ""
    private var requestId = ""
    private var resultUrl = ""
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * launchers to be registered before the activity starts.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Back from the app settings: retry the save once storage access is granted
            if (hasStorageAccess()) {
                // Captures the same resultLayoutTmp view that the save and share buttons use, so
                // all three paths save identical output.
                saveBitmapToGallery(this, captureLayoutBitmap(binding.resultLayoutTmp)) {
                    allowBackExit = true
                }
            }
        }

    override fun inflateBinding(): ActivitySwapResultBinding {
        return ActivitySwapResultBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        logFirebaseEvent(null, "swap_result_page_show")
        // Missing extras become empty strings, so the swap, feedback and logging calls below never
        // receive null.
        faceCateId = intent.getStringExtra("face_cate_id") ?: ""
        val faceCateName = intent.getStringExtra("face_cate_name") ?: ""
        faceStyleId = intent.getStringExtra("face_sty_id") ?: ""
        val isMore = intent.getBooleanExtra("is_more", false)
        resultUrl = intent.getStringExtra(RefaceGenerateActivity.EXTRA_RESULT_URL) ?: ""
        requestId = intent.getStringExtra("requestId") ?: ""
        if (intent.getBooleanExtra("is_from_hotspot", false)) {
            logFirebaseEvent(Bundle().apply {
                putString("id", faceStyleId)
            }, "home_banner_result")
        }
        binding.back.setOnClickAction {
            onBackPressed()
        }
        binding.changeView.setOnClickAction {
            logFirebaseEvent(null, "swap_result_change_click")
            // The callback finishes this screen, so a new swap replaces it instead of stacking on
            // top of it.
            startSwapFace(this, faceStyleId, faceCateId, faceCateName, isMore, true, callBack = {
                finish()
            })
        }
        binding.save.setOnClickAction {
            logFirebaseEvent(null, "swap_result_save_click")
            // Without storage access the user is sent to the app's settings page, and
            // resultLauncher retries the save when they return.
            if (hasStorageAccess()) {
                saveBitmapToGallery(this, captureLayoutBitmap(binding.resultLayoutTmp)) {
                    allowBackExit = true
                }
            } else {
                showMessageDialog(
                    this,
                    R.string.request_permission_desc,
                    R.string.yes,
                    R.string.no,
                    {
                        resultLauncher.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    },
                    {})
            }
            // The interstitial attempt runs after either branch on every save click, with an empty
            // continuation.
            AdManager.instance.showInterstitialOrNext(this) {
            }
        }
        binding.share.setOnClickAction {
            logFirebaseEvent(null, "swap_result_share_click")
            // Sharing always writes to the fixed file pic/share.jpeg, overwriting the previous
            // copy. The folder is created on first use.
            val dir = File(appStorageDir(), "pic")
            val sharePath = File(dir, "share.jpeg")
            if (dir.exists().not()) {
                dir.mkdirs()
            }
            val bitmap = captureLayoutBitmap(binding.resultLayoutTmp)
            // If the capture returns null, nothing is written or shared and no message is shown.
            if (bitmap != null) {
                BitmapFileSaver.saveToFile(bitmap, sharePath)
                shareImage(this, sharePath)
            }
        }
        // Save and share stay dimmed and unclickable until the download succeeds. onResourceReady
        // restores them.
        binding.save.alpha = 0.5f
        binding.share.alpha = 0.5f
        binding.save.setClickable(false)
        binding.share.setClickable(false)
        val screenWidth = getScreenWidth()
        // Example: a 1080 px screen at density 3 gives 1080 − 216 = 864 wide and 864/3*4 = 1152
        // high. The division runs first, so a 1000 px width gives 333*4 = 1332.
        val thumbSize = screenWidth - dpToPx(72)
        binding.resultImg.layoutParams.width = thumbSize
        binding.resultImg.layoutParams.height = thumbSize / 3 * 4
        binding.resultImgTmp.layoutParams.width = screenWidth
        binding.resultImgTmp.layoutParams.height = screenWidth / 3 * 4
        // With an empty URL there is no download, so the buttons and the enlarged view stay
        // disabled.
        if (resultUrl.isEmpty()) {
            binding.imgFailed.setImageResource(R.drawable.img_detail_site_failed)
            showLongToast(getString(R.string.load_img_failed))
        } else {
            binding.imgFailed.isGone = true
            binding.imgLoading.isVisible = true
            Glide.with(this).asGif().load(R.raw.loading_img).into(binding.imgLoading)
            // downloadOnly fetches the file into Glide's cache with a 30-second timeout. submit()
            // has no target view, so both listener methods post their UI work through
            // runOnUiThread.
            Glide.with(this).downloadOnly().load(resultUrl)
                .timeout(30000)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean
                    ): Boolean {
                        runOnUiThread {
                            binding.imgLoading.isGone = true
                            binding.imgFailed.isVisible = true
                            binding.imgFailed.setImageResource(R.drawable.img_detail_site_failed)
                            showLongToast(getString(R.string.load_img_failed))
                        }
                        // Returning false leaves Glide's own failure handling in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        runOnUiThread {
                            outputFile = resource
                            binding.imgLoading.isGone = true
                            if (resource != null) {
                                // The file is decoded once, and the same bitmap goes into the
                                // visible view and the full-width copy used for capture.
                                val bitmap = BitmapFactory.decodeFile(resource.absolutePath)
                                binding.resultImg.setImageBitmap(bitmap)
                                binding.resultImgTmp.setImageBitmap(bitmap)
                            }
                            binding.save.alpha = 1f
                            binding.share.alpha = 1f
                            binding.save.setClickable(true)
                            binding.share.setClickable(true)
                            binding.resultLayout.setClickable(true)
                            // Called after outputFile is assigned, so the null check in
                            // updateWatermarkVisibility passes.
                            updateWatermarkVisibility()
                            // As SwapResultTask (this listener's class form) does: a shown result
                            // counts toward the day's swaps, and the watermark's close offers removal.
                            SwapLimiter.recordSwap()
                            binding.watermarkClose.setOnClickAction(WatermarkClickAction(this@SwapResultActivity))
                        }
                        return false
                    }
                })
                .submit()
        }
        binding.feedback.setOnClickAction {
            showFeedbackDialog(
                this, "Swap", requestId, resultUrl, faceCateId, faceCateName
            ) {
                // The feedback button is hidden once the dialog's callback runs, so feedback can
                // be sent only once per screen.
                binding.feedback.isGone = true
            }
        }
        // ivChange shows the user's selected source photo. RefacePhotoSelectedEvent refreshes it.
        showResultBitmap()
        binding.resultLayout.setOnClickAction {
            val intent = Intent(this, ImageScaleActivity::class.java)
            intent.putExtra("show_watermark", showWatermark)
            intent.putExtra("result_url", resultUrl)
            startActivity(intent)
        }
        // This runs before the asynchronous download completes, so the enlarged view stays
        // unreachable until onResourceReady enables it again.
        binding.resultLayout.setClickable(false)
        // Runs again on every status change while this activity's lifecycle is active. Before the
        // download finishes, only showWatermark is updated; the visibility is applied once the
        // file arrives.
        BillingStore.proStatus.observe(this) {
            showWatermark = !ProductDetailsHelper.hasActiveSubscription()
            updateWatermarkVisibility()
        }
    }

    private fun showResultBitmap() {
        val path = getSelectedFilePath()
        // An empty path leaves whatever image ivChange already shows.
        if (path.isEmpty()) return
        binding.ivChange.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    fun updateWatermarkVisibility() {
        if (outputFile == null) return
        // The visible watermark and its copy in the capture layout are kept in step, so saved and
        // shared images match the screen.
        if (showWatermark) {
            binding.watermark.isVisible = true
            binding.watermarkImgTmp.isVisible = true
        } else {
            binding.watermark.isGone = true
            binding.watermarkImgTmp.isGone = true
        }
    }

    override fun onBackPressed() {
        // The default back behaviour is wrapped so the dialog's top button can run it later.
        val action = { super.onBackPressed() }
        if (allowBackExit) {
            action()
            return
        }
        logFirebaseEvent(null, "result_discord_popup_show")
        // A new dialog is built on every back press, and backDialog points to the latest one.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.result_back_dialog, null)
        val dialogBinding = ResultBackDialogBinding.bind(dialogView)
        val dialog = MaterialAlertDialogBuilder(this).setView(dialogView).create()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        // The dialog width is the screen width minus 32 dp, for example 1080 − 96 = 984 px at
        // density 3.
        dialog.window?.attributes?.width = getScreenWidth() - dpToPx(32)
        backDialog = dialog

        dialogBinding.dialogTopBtn.setOnClickAction {
            backDialog?.dismiss()
            action()
        }
        dialogBinding.dialogBottomBtn.setOnClickAction {
            backDialog?.dismiss()
        }
        backDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad listener is cleared along with the EventBus registration when the screen is
        // destroyed.
        AdManager.instance.adListener = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onEventRefaceFailed(event: RefaceCreateFailedEvent) {
        // Only events with from 2 and status 2 are handled. FileNotFoundException shows a memory
        // toast with no retry, "Exception" selects the network message, and anything else selects
        // the generic failure message.
        if (event.from != 2) return
        if (event.status == 2) {
            if (event.exception == "FileNotFoundException") {
                showLongToast(getString(R.string.phone_memory_is_insufficient_hint))
            } else {
                val desc: Int = if (event.exception == "Exception") {
                    R.string.hint_no_network
                } else R.string.create_failed
                showGenerateConfirm(
                    this, desc,
                ) {
                    // The action is stored before gateSwap runs, so a NeedTryToShowRVEvent with
                    // from 7, the value passed here, can find it.
                    pendingAction = SwapResultFailedAction(this@SwapResultActivity, event)
                    gateSwap(
                        this, "", 7, pendingAction!!
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onNeedTryToShowRVEvent(event: NeedTryToShowRVEvent) {
        // Events with any other source are ignored, as is the case where no retry was prepared.
        if (event.from != 7) return
        val action = pendingAction
        // Subscribers skip the ad path entirely here.
        if (action != null && !ProductDetailsHelper.hasActiveSubscription()) {
            showAdThenGenerate(this, ModuleType.MODULE_SWAP_FILTER_PRO, action)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onRefacePhotoSelectedEvent(event: RefacePhotoSelectedEvent) {
        // Reloads the source photo from getSelectedFilePath after a new selection.
        showResultBitmap()
    }
}
