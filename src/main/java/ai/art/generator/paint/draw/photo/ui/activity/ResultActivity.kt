/*
 * Shows one generated image and the actions around it. initViews reads the prompt, style,
 * proportion, URL and request id from the intent and sizes two copies of the image. It keeps save,
 * share and zoom dimmed and unclickable, then downloads the URL with Glide. Save and share capture
 * innerLayout as a bitmap rather than using the downloaded file. The watermark follows the billing
 * LiveData but changes only once file is set. EventBus events arrive between the register in
 * onCreate and the unregister in onDestroy. Each regeneration passes through gateCreateArtwork,
 * and back asks through a discard dialog unless skipBackDialog is set.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefreshPromptEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.ActionRunner
import app.ui.base.BaseBindingActivity
import app.ui.base.CharCountWatcher
import app.ui.base.ClearTextAction
import app.ui.base.FileResultListener
import app.ui.base.FocusCommitListener
import app.ui.base.GeneratePromptLambda
import app.ui.base.ResultDismissAction
import app.ui.base.ResultDispatcher
import app.ui.base.ResultSendAction
import app.ui.base.SaveResultAction
import app.ui.base.StoragePermissionAction
import app.ui.binding.ChoiceDialogBinding
import app.ui.binding.EmptyItemBinding
import app.ui.binding.MultiPanelBinding
import app.ui.binding.SearchInputBinding
import app.util.gateCreateArtwork
import app.util.getBitmapFromView
import app.util.setShouldOpenStorageSetting
import app.util.showFeedbackDialog
import app.util.showGenerateConfirm
import app.util.showMessageDialog
import app.util.showNsfwDialog
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BitmapFileSaver
import app.util.ImageShareUtils
import billing.BillingStore
import billing.ProductDetailsHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The text/photo-to-image result screen, opened by startResult (from GenerateActivity, 11) and by
 * the resumed-request dialog of MainActivity (13): the image downloaded from url, save, share,
 * zoom, generate again, edit the prompt, the watermark and feedback.
 */
class ResultActivity : BaseBindingActivity<MultiPanelBinding>() {

    companion object {
        /**
         * Forwards to the instance method, so a helper that holds only the activity can reopen the
         * editor with a Spannable that keeps its highlighting.
         */
        fun showPromptEditDialog(activity: ResultActivity, spannable: Spannable) {
            activity.showPromptEditDialog(spannable)
        }

        /**
         * The result of the logo, signature and tattoo makers (LogoSignatureTattooGenerateActivity):
         * the same screen, opened with the tool's values; "from" is the tool type.
         */
        fun open(
            toolType: Int, context: Context, prompt: String?, brandName: String?, proportion: String?,
            style: String?, styleDisplay: String?, strength: String?, url: String?, taskId: String?,
            hotspotSource: String?, isFromHotspot: Boolean
        ) {
            // The keys must match what initViews reads. "requestId" carries the task id, and
            // "from" carries the tool type in place of the default 11. No "filePath" is put, so
            // filePath stays null on this path.
            val intent = Intent(context, ResultActivity::class.java)
            intent.putExtra("prompt", prompt)
            intent.putExtra("brandName", brandName)
            intent.putExtra("proportion", proportion)
            intent.putExtra("style", style)
            intent.putExtra("styleDisplay", styleDisplay)
            intent.putExtra("strength", strength)
            intent.putExtra("url", url)
            intent.putExtra("requestId", taskId)
            intent.putExtra("from", toolType)
            intent.putExtra("hotspot_source", hotspotSource)
            intent.putExtra("is_from_hotspot", isFromHotspot)
            context.startActivity(intent)
        }
    }

    /**
     * Until initViews runs, these hold their defaults; prompt, url and requestId fall back to ""
     * rather than null.
     */
    var prompt: String = ""
    var proportion: String? = null
    var style: String? = null
    var styleDisplay: String? = null
    var strength: String? = null
    var filePath: String? = null
    var url: String = ""
    var requestId: String = ""
    /**
     * 11 is also the fallback initViews uses when the "from" extra is absent.
     */
    var from = 11

    /** The downloaded result; the watermark and the save/share buttons wait for it. */
    var file: File? = null
    /**
     * Starts true, so the watermark shows until the billing observer reports an active
     * subscription.
     */
    var showWatermark = true
    var skipBackDialog = false
    /**
     * Holds the discard dialog from the most recent back press; each new press replaces it.
     */
    var backDialog: AppCompatDialog? = null

    // Back from the app settings page: the storage access is checked again (ResultDispatcher kind 1).
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultDispatcher(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering after super.onCreate and unregistering in onDestroy limits the two
        // @Subscribe methods to this activity's lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun inflateBinding(): MultiPanelBinding {
        // Every lookup below is required; any null breaks out of run to the throw at the end.
        val view = layoutInflater.inflate(R.layout.activity_result, null, false)
        // id names the view being looked up, so the exception names the first one missing.
        var id = R.id.back
        run {
            val back = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.feedback
            val feedback = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.edit_layout
            val editLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.img_failed
            val imgFailed = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.img_loading
            val imgLoading = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.prompt_tv
            val promptTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.result_img
            val resultImg = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@run
            id = R.id.result_img_tmp
            val resultImgTmp = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@run
            id = R.id.result_layout
            val resultLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.result_layout_tmp
            val resultLayoutTmp = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.tips_layout
            val tipsLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.regenerate
            val regenerate = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.save
            val save = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.share
            val share = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.style_tv
            val styleTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.ratio_tv
            val ratioTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.watermark
            val watermark = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.watermark_img_tmp
            val watermarkImgTmp = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.watermark_close
            val watermarkClose = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, and the tips layout is wrapped in its own
            // small binding.
            return MultiPanelBinding(
                view as ConstraintLayout, back, feedback, editLayout, imgFailed, imgLoading,
                promptTv, resultImg, resultImgTmp, resultLayout, resultLayoutTmp,
                EmptyItemBinding(tipsLayout), regenerate, save, share, styleTv, ratioTv,
                watermark, watermarkImgTmp, watermarkClose
            )
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "text2img_result_page_show")
        prompt = intent.getStringExtra("prompt") ?: ""
        proportion = intent.getStringExtra("proportion")
        style = intent.getStringExtra("style")
        styleDisplay = intent.getStringExtra("styleDisplay")
        strength = intent.getStringExtra("strength")
        filePath = intent.getStringExtra("filePath")
        url = intent.getStringExtra("url") ?: ""
        requestId = intent.getStringExtra("requestId") ?: ""
        // When the extra is missing, from stays 11, the value for a plain text or photo
        // generation.
        from = intent.getIntExtra("from", 11)

        binding.titleText.text = prompt
        binding.labelOne.text = styleDisplay
        binding.labelTwo.text = proportion

        // The shown copy is 72 dp narrower than the screen; the full-width copy is what save and
        // share capture. An unknown proportion gives a square.
        val screenWidth = AppUtils.getScreenWidth()
        // Worked example: a 1080 px screen at density 3 gives dpToPx(72) = 216, so the width is
        // 864. With the 2:3 proportion, heightFor(864) = 864 / 2 * 3 = 1296. The full-width copy
        // becomes 1080 by 1620.
        val width = screenWidth - AppUtils.dpToPx(72)
        binding.previewImage.layoutParams.width = width
        binding.previewImage.layoutParams.height = heightFor(width)
        binding.overlayImage.layoutParams.width = screenWidth
        binding.overlayImage.layoutParams.height = heightFor(screenWidth)

        AppUtils.setOnClickAction(binding.thumbnail) { onBackPressed() }
        AppUtils.setOnClickAction(binding.bodyLayout) {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_result_edit_txt_click")
            // The editor opens with the current prompt as plain text; only callers of the
            // companion method pass in highlighted spans.
            showPromptEditDialog(android.text.SpannableString(prompt))
        }
        AppUtils.setOnClickAction(binding.iconOne) {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_result_generate_again_click")
            // ResultSetupAction runs only after the gate lets the generation through.
            gateCreateArtwork(this, "Generate_again", true, null, ResultSetupAction(this))
        }
        AppUtils.setOnClickAction(binding.iconTwo) {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_result_save_click")
            // With storage access, the captured layout is saved at once. Otherwise a dialog asks
            // first: yes goes to StoragePermissionAction, and no goes to a callback that does
            // nothing.
            if (AppUtils.hasStorageAccess(this)) {
                ImageShareUtils.saveBitmapToGallery(
                    this, getBitmapFromView(binding.innerLayout), SaveResultAction(this)
                )
            } else {
                showMessageDialog(
                    this, R.string.request_permission_desc, R.string.yes, R.string.no,
                    StoragePermissionAction(this), ResultNoOpCallback
                )
            }
        }
        AppUtils.setOnClickAction(binding.iconThree) {
            AnalyticsLogger.logFirebaseEvent(null, "text2img_result_share_click")
            // Every share overwrites pic/share.jpeg.
            val dir = File(app.util.appStorageDir(this), "pic")
            if (!dir.exists()) dir.mkdirs()
            val shareFile = File(dir, "share.jpeg")
            val bitmap = getBitmapFromView(binding.innerLayout)
            // If the layout cannot be captured, nothing is written and the share sheet does not
            // open.
            if (bitmap != null) {
                BitmapFileSaver.saveToFile(bitmap, shareFile)
                ImageShareUtils.shareImage(this, shareFile)
            }
        }
        AppUtils.setOnClickAction(binding.headerLayout) {
            // The request id, URL and both style values identify the result in the feedback
            // dialog.
            showFeedbackDialog(
                this, "Generate", requestId, url, style, styleDisplay, HideFeedbackAction(this)
            )
        }
        AppUtils.setOnClickAction(binding.controlsLayout) {
            // The zoom page gets the URL rather than the downloaded file, plus the watermark flag
            // so that it shows the same overlay.
            val intent = Intent(this, ImageScaleActivity::class.java)
            intent.putExtra("show_watermark", showWatermark)
            intent.putExtra("result_url", url)
            startActivity(intent)
        }

        // Save, share and zoom wait for the download (ActionRunnable kind 0 enables them).
        binding.iconTwo.alpha = 0.5f
        binding.iconThree.alpha = 0.5f
        binding.iconTwo.isClickable = false
        binding.iconThree.isClickable = false
        binding.controlsLayout.isClickable = false
        binding.headerLayout.visibility = View.GONE

        // With no URL, no download starts, so save, share and zoom stay disabled and only a toast
        // reports the failure.
        if (url.isEmpty()) {
            binding.playIcon.visibility = View.VISIBLE
            binding.shareIcon.visibility = View.GONE
            AppUtils.showLongToast(this, getString(R.string.load_img_failed))
        } else {
            binding.playIcon.visibility = View.GONE
            binding.shareIcon.visibility = View.VISIBLE
            // The outcome goes to TaskRunnable (failed) or ActionRunnable (shown) on the UI thread.
            Glide.with(this).downloadOnly().load(url)
                .set(HttpGlideUrlLoader.TIMEOUT, 30000)
                .listener(FileResultListener(this))
                .submit()
        }

        // The first result page shows the tips once; they hide after 3 s.
        binding.controlsLayout.postDelayed(ActionRunner(this, 0), 3000L)

        // LiveData delivers the current billing state when the activity starts and again on each
        // change while it is active. An active subscription clears showWatermark.
        BillingStore.stateLiveData.observe(this) {
            showWatermark = !AppUtils.hasActiveSubscription(ProductDetailsHelper)
            updateWatermarkVisibility()
        }
    }

    /**
     * proportion is compared with the localized ratio labels, and division comes before
     * multiplication. Example: a width of 1000 with 3:4 gives 1000 / 3 = 333, times 4 = 1332, not
     * 1333.
     */
    private fun heightFor(width: Int): Int = when (proportion) {
        getString(R.string._2_3) -> width / 2 * 3
        getString(R.string._3_4) -> width / 3 * 4
        getString(R.string._3_2) -> width / 3 * 2
        getString(R.string._4_3) -> width / 4 * 3
        else -> width
    }

    fun updateWatermarkVisibility() {
        // Nothing changes before the result has downloaded.
        if (file == null) return
        // The bottom bar and the badge are always shown or hidden together.
        val visibility = if (showWatermark) View.VISIBLE else View.GONE
        binding.bottomLayout.visibility = visibility
        binding.badgeIcon.visibility = visibility
    }

    fun onStoragePermissionResult(granted: Boolean, fromSettings: Boolean) {
        // A denial returns without logging or saving anything.
        if (!granted) return
        if (fromSettings) {
            AnalyticsLogger.logFirebaseEvent(null, "storagepage_set_success")
        } else {
            AnalyticsLogger.logFirebaseEvent(null, "storagepage_grant_success")
        }
        AnalyticsLogger.logFirebaseEvent(null, "storage_apply_success_all")
        // The flag is cleared before saving, because access has been granted by this point.
        setShouldOpenStorageSetting(false)
        ImageShareUtils.saveBitmapToGallery(
            this, getBitmapFromView(binding.innerLayout), SaveResultAction(this)
        )
    }

    /** Generates again with an edited prompt; the gate has already been passed. */
    fun regeneratePrompt(prompt: String) {
        // Runs the send action directly, because the gate was passed when the edit dialog's
        // generate button was handled.
        ResultSendAction(this, prompt).invoke()
    }

    /** The generate button of the edit dialog is enabled (alpha 1) only with some text. */
    fun updateConfirmAlpha(dialogBinding: SearchInputBinding) {
        val text = dialogBinding.inputEdit.text
        // Example: an empty or null text gives alpha 0.15, and any character gives 1.
        dialogBinding.subtitleText.alpha = if (text != null && text.isNotEmpty()) 1f else 0.15f
    }

    /** The prompt editor: 500 characters, clear, generate. Blacklisted words arrive highlighted. */
    fun showPromptEditDialog(spannable: Spannable) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_result_prompt, null)
        // The views are found without null checks, so the order of the arguments must match the
        // binding's constructor.
        val dialogBinding = SearchInputBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.close),
            view.findViewById(R.id.enter_prompt_close_img),
            view.findViewById<EditText>(R.id.enter_prompt_et),
            view.findViewById(R.id.enter_prompt_limit_tv),
            view.findViewById(R.id.generate_tv)
        )
        val dialog = MaterialAlertDialogBuilder(this).setView(view).create()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        // The watcher is attached before setText, so the starting prompt already updates the
        // counter and the button.
        dialogBinding.inputEdit.addTextChangedListener(CharCountWatcher(dialogBinding, this))
        dialogBinding.inputEdit.setText(spannable)
        dialogBinding.inputEdit.onFocusChangeListener = FocusCommitListener(dialogBinding)
        AppUtils.setOnClickAction(dialogBinding.iconImage, ClearTextAction(dialogBinding))
        AppUtils.setOnClickAction(view.findViewById(R.id.close)) { dialog.dismiss() }
        AppUtils.setOnClickAction(dialogBinding.subtitleText, GeneratePromptLambda(dialogBinding, this, dialog))
        // Sets the button's alpha from the starting text before the dialog is shown.
        updateConfirmAlpha(dialogBinding)
        dialog.show()
    }

    override fun onBackPressed() {
        // Captures the default back behaviour, so the dialog's top button can run it later from
        // inside a click listener.
        val onBack: () -> Unit = { super.onBackPressed() }
        // After a save, back leaves at once; otherwise a discard dialog asks first.
        if (skipBackDialog) {
            onBack()
            return
        }
        AnalyticsLogger.logFirebaseEvent(null, "result_discord_popup_show")
        val view = LayoutInflater.from(this).inflate(R.layout.result_back_dialog, null)
        val dialogBinding = ChoiceDialogBinding.bind(view)
        val dialog: AlertDialog = MaterialAlertDialogBuilder(this).setView(view).create()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        // The dialog is 32 dp narrower than the screen.
        dialog.window?.attributes?.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(32)
        backDialog = dialog
        // The top button closes the dialog and then leaves the screen; the bottom button hands
        // over to ResultDismissAction.
        AppUtils.setOnClickAction(dialogBinding.dialogTopBtn) { dialog.dismiss(); onBack() }
        AppUtils.setOnClickAction(dialogBinding.dialogBottomBtn, ResultDismissAction(this))
        dialog.show()
    }

    /** A generation started from this screen (from 2) failed: retry through the gate. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: CreateFailedEvent) {
        // Only events with from 2 are handled here. Status 2 is a failure and status 6 a rejected
        // image; any other status is ignored.
        if (event.from != 2) return
        if (event.status == 2) {
            // The exception arrives as a class name string: "FileNotFoundException" shows a
            // storage hint with no retry.
            if (event.exception == "FileNotFoundException") {
                AppUtils.showLongToast(this, getString(R.string.phone_memory_is_insufficient_hint))
            } else {
                // A plain "Exception" is reported as a network problem; any other name gets the
                // generic failure text. Both offer a retry.
                val message = if (event.exception == "Exception") R.string.hint_no_network else R.string.create_failed
                showGenerateConfirm(this, message) {
                    // The failed event is passed along, so the retry can reuse its request.
                    gateCreateArtwork(this, "Generate_again", true, null, CreateFailedAction(this, event))
                }
            }
        } else if (event.status == 6) {
            showNsfwDialog(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPromptEvent(event: RefreshPromptEvent) {
        // Later opens of the edit dialog start from this new prompt, because the click on
        // bodyLayout reads the prompt field.
        prompt = event.prompt
        binding.titleText.text = prompt
    }
}
