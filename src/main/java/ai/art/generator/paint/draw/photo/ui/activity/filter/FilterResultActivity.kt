/*
 * Shows the result of an AI filter: it reads the request from the intent, sizes the preview views
 * to the chosen proportion, downloads the result image through Glide and gives the outcome to
 * FilterResultCallback. Save and share both capture the off-screen resultLayoutTmp. The billing
 * purchase LiveData drives the watermark flag, while updateWatermarkViews does nothing until
 * resultFile is set. Back normally opens a confirmation dialog, unless skipExitDialog is set.
 * EventBus gets ClickResultCloseEvent only when the Back button actually leaves the screen, and
 * ClickResultChangeEvent on every destroy.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.live.PushNotifications
import ai.art.generator.paint.draw.photo.model.ClickResultChangeEvent
import ai.art.generator.paint.draw.photo.model.ClickResultCloseEvent
import ai.art.generator.paint.draw.photo.ui.activity.ImageScaleActivity
import app.ads.AdManager
import app.filter.CompareTouchListener
import app.filter.DismissDialogClickListener
import app.filter.FilterResultCallback
import app.filter.ResultDiscordClickListener
import app.filter.SaveResultLambda
import app.filter.StorageDeniedAction
import app.filter.StoragePermissionAction
import app.ui.base.BaseBindingActivity
import app.ui.binding.ChoiceDialogBinding
import app.ui.binding.FilterGridBinding
import app.util.getBitmapFromView as captureLayoutBitmap
import app.util.setShouldOpenStorageSetting
import app.util.showFeedbackDialog
import app.util.showMessageDialog
import app.util.startFilterDetail
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BitmapFileSaver
import app.util.ImageShareUtils
import billing.ProductDetailsHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus
import billing.BillingStore
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import java.io.File
import app.util.appStorageDir

class FilterResultActivity : BaseBindingActivity<FilterGridBinding>() {
    /**
     * Path of the original picture. It is decoded for the before/after compare only when it is
     * neither null nor empty.
     */
    var filePath: String? = null
    var proportion: String? = null
    var style: String? = null
    var styleDisplay: String? = null
    /**
     * While this is null, updateWatermarkViews returns at once and leaves both watermark views as
     * they are.
     */
    var resultFile: File? = null
    /**
     * Replaced by a freshly built dialog on each back press that does not skip it.
     */
    var exitDialog: AlertDialog? = null
    /**
     * When true, onBackPressed leaves at once without building the confirmation dialog.
     */
    var skipExitDialog = false
    // Set by the Back button for the onBackPressed it calls; system back leaves it unset.
    var backByButton = false
    /**
     * Starts true and becomes false once the purchase LiveData reports an active subscription; it
     * is also forwarded to ImageScaleActivity as show_watermark.
     */
    var watermarkVisible = true

    /**
     * Defaults to "" when the extra is missing; this empty request id is then sent with feedback.
     */
    var requestId: String = ""
    /**
     * An empty url puts the page straight into its failed state, and no download is started.
     */
    var url: String = ""

    /**
     * Only the value from_filter_notice_or_dialog changes behaviour, in the change click below.
     */
    var from: String = ""

    // Re-checks the storage permission after returning from the settings page
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        onStorageResult(AppUtils.hasStorageAccess(this), true)
    }

    public override fun initViews() {
        // A missing extra becomes "", so the string comparison in the change click never meets
        // null.
        from = intent.getStringExtra("from") ?: ""

        AnalyticsLogger.logFirebaseEvent(null, "filter_result_page_show")

        val pushNotifications = PushNotifications.getInstance()
        // Opening the result clears the filter notification, so it does not stay in the shade once
        // its result is on screen.
        pushNotifications.cancelNotification(pushNotifications.filterNotificationId, this)

        filePath = intent.getStringExtra("filePath")
        proportion = intent.getStringExtra("proportion")
        style = intent.getStringExtra("style")

        val cateId = intent.getStringExtra("cateId")
        styleDisplay = intent.getStringExtra("styleDisplay")
        url = intent.getStringExtra("url") ?: ""
        requestId = intent.getStringExtra("requestId") ?: ""

        // Hotspot launches are also logged with the style as the id.
        if (intent.getBooleanExtra("is_from_hotspot", false)) {
            val bundle: android.os.Bundle = android.os.Bundle()
            bundle.putString("id", style)
            AnalyticsLogger.logFirebaseEvent(
                bundle,
                "home_banner_result"
            )
        }

        // Heights use integer division before multiplying. With a defaultWidth of 864, _2_3 gives
        // 864 / 2 * 3 = 1296 and _3_4 gives 864 / 3 * 4 = 1152. An odd width such as 865 loses the
        // remainder first: 865 / 2 * 3 = 432 * 3 = 1296. Any unmatched proportion gives a square
        // view.
        if (proportion != null) {
            val screenWidth = AppUtils.getScreenWidth()
            // The on-screen preview is 72dp narrower than the screen, while the tmp copy below
            // uses the full screen width.
            val defaultWidth = screenWidth - AppUtils.dpToPx(72)

            binding.resultImg.layoutParams.width = defaultWidth
            binding.resultImg.layoutParams.height = when (proportion) {
                getString(R.string._2_3) -> defaultWidth / 2 * 3
                getString(R.string._3_4) -> defaultWidth / 3 * 4
                getString(R.string._3_2) -> defaultWidth / 3 * 2
                getString(R.string._4_3) -> defaultWidth / 4 * 3
                else -> defaultWidth
            }

            binding.ivOrigin.layoutParams.width = defaultWidth
            binding.ivOrigin.layoutParams.height = when (proportion) {
                getString(R.string._2_3) -> defaultWidth / 2 * 3
                getString(R.string._3_4) -> defaultWidth / 3 * 4
                getString(R.string._3_2) -> defaultWidth / 3 * 2
                getString(R.string._4_3) -> defaultWidth / 4 * 3
                else -> defaultWidth
            }

            // resultImgTmp is sized to the full screen width, and save and share capture its
            // parent resultLayoutTmp, not the smaller on-screen resultLayout.
            binding.resultImgTmp.layoutParams.width = screenWidth
            binding.resultImgTmp.layoutParams.height = when (proportion) {
                getString(R.string._2_3) -> screenWidth / 2 * 3
                getString(R.string._3_4) -> screenWidth / 3 * 4
                getString(R.string._3_2) -> screenWidth / 3 * 2
                getString(R.string._4_3) -> screenWidth / 4 * 3
                else -> screenWidth
            }
        }

        // Back closes the filter's photo screen too, but only when the result leaves (see onBackPressed).
        AppUtils.setOnClickAction(binding.back) {
            backByButton = true
            onBackPressed()
        }

        AppUtils.setOnClickAction(binding.changeView) {
            AnalyticsLogger.logFirebaseEvent(null, "filter_result_change_click")

            // The filter detail screen is opened again only for this launch source. In every case
            // the interstitial call and finish run in the same click.
            if (from == "from_filter_notice_or_dialog") {
                startFilterDetail(
                    this@FilterResultActivity,
                    style,
                    cateId,
                    styleDisplay,
                    false
                )
            }
            AdManager.instance.showInterstitialOrNext(
                this@FilterResultActivity, NoOpAction
            )
            finish()
        }

        AppUtils.setOnClickAction(binding.save) {
            AnalyticsLogger.logFirebaseEvent(
                null,
                "filter_result_save_click"
            )
            // With access, the captured bitmap is saved right away. Without it, a dialog asks for
            // permission, and a grant after the settings page comes back through resultLauncher
            // into onStorageResult.
            if (AppUtils.hasStorageAccess(this@FilterResultActivity)) {
                ImageShareUtils.saveBitmapToGallery(this@FilterResultActivity,
                    captureLayoutBitmap(binding.resultLayoutTmp),
                    SaveResultLambda(this@FilterResultActivity))
            } else {
                showMessageDialog(this@FilterResultActivity,
                    R.string.request_permission_desc, R.string.yes, R.string.no,
                    StoragePermissionAction(this@FilterResultActivity),
                    StorageDeniedAction)
            }
            // This runs after either branch, so the interstitial is requested whether the save
            // happened or the permission dialog was shown.
            AdManager.instance.showInterstitialOrNext(
                this@FilterResultActivity, EmptyAction
            )
        }

        AppUtils.setOnClickAction(binding.share) {
            AnalyticsLogger.logFirebaseEvent(
                null,
                "filter_result_share_click"
            )

            // The same pic/share.jpeg path is reused for every share; the directory is created
            // only when it is missing.
            val shareFile = File(appStorageDir(this@FilterResultActivity), "pic")
            val shareFilePath = File(shareFile, "share.jpeg")
            if (!shareFile.exists()) shareFile.mkdirs()

            val bitmap = captureLayoutBitmap(binding.resultLayoutTmp)
            // If the capture returns null, nothing is written or shared, and the user sees no
            // message.
            if (bitmap != null) {
                BitmapFileSaver.saveToFile(bitmap, shareFilePath)
                ImageShareUtils.shareImage(this@FilterResultActivity, shareFilePath)
            }
        }

        // Save and share start dimmed to half opacity and not clickable; this method does not turn
        // them back on.
        binding.save.alpha = 0.5f
        binding.share.alpha = 0.5f
        binding.save.isClickable = false
        binding.share.isClickable = false

        // An empty url shows the failure image and a long toast. Otherwise the failure image is
        // hidden and the loading GIF plays while the download runs.
        if (url.isEmpty()) {
            binding.imgFailed.setImageResource(R.drawable.img_detail_site_failed)
            AppUtils.showLongToast(this@FilterResultActivity, getString(R.string.load_img_failed))
        } else {
            binding.imgFailed.visibility = View.GONE
            binding.imgLoading.visibility = View.VISIBLE
            Glide.with(this@FilterResultActivity).asGif()
                .load(R.raw.loading_img).into(binding.imgLoading)
            // downloadOnly with submit fetches the file without a target view. The result or
            // failure goes only to FilterResultCallback, and the read timeout is 30000 ms.
            Glide.with(this@FilterResultActivity)
                .downloadOnly()
                .load(url)
                .set(HttpGlideUrlLoader.TIMEOUT, 30000)
                .listener(FilterResultCallback(this@FilterResultActivity))
                .submit()
        }

        binding.titleTv.text = styleDisplay
        AppUtils.setOnClickAction(binding.feedback) {
            showFeedbackDialog(
                this@FilterResultActivity,
                "AI Filter",
                requestId,
                url,
                style,
                styleDisplay,
                HideFeedbackAction(this@FilterResultActivity)
            )
        }

        // BitmapFactory.decodeFile returns null for an unreadable file. That null is then set on
        // ivChange and passed to CompareTouchListener as it is.
        if (!(filePath == null || filePath!!.isEmpty())) {
            val oriBitmap = BitmapFactory.decodeFile(filePath)
            binding.ivChange.setImageBitmap(oriBitmap)
            binding.ivCompare.setOnTouchListener(CompareTouchListener(this@FilterResultActivity, oriBitmap))
        }

        AppUtils.setOnClickAction(binding.resultLayout) {
            val intent = Intent(this@FilterResultActivity, ImageScaleActivity::class.java)
            intent.putExtra("show_watermark", watermarkVisible)
            intent.putExtra("result_url", url)
            startActivity(intent)
        }
        // Cleared after the listener is attached, so tapping the result does nothing until
        // clickable is set again.
        binding.resultLayout.isClickable = false


        // Observed with this activity's lifecycle, so the watermark is recomputed on each purchase
        // update while the screen is active.
        BillingStore.purchaseLiveData.observe(
            this@FilterResultActivity
        ) {
            watermarkVisible = !AppUtils.hasActiveSubscription(ProductDetailsHelper)
            updateWatermarkViews()
        }
    }

    /**
     * isApplied false makes this a no-op. Otherwise it logs whether the grant came from the
     * settings page (isSetPage true, as sent by resultLauncher) or directly. It then clears the
     * open-settings flag and saves the same capture as the save button.
     */
    fun onStorageResult(isApplied: Boolean, isSetPage: Boolean) {
        if (!isApplied) return
        if (isSetPage) {
            AnalyticsLogger.logFirebaseEvent(null, "storagepage_set_success")
        } else {
            AnalyticsLogger.logFirebaseEvent(null, "storagepage_grant_success")
        }
        AnalyticsLogger.logFirebaseEvent(null, "storage_apply_success_all")
        setShouldOpenStorageSetting(false)

        ImageShareUtils.saveBitmapToGallery(this@FilterResultActivity,
            captureLayoutBitmap(binding.resultLayoutTmp),
            SaveResultLambda(this@FilterResultActivity))
    }

    /**
     * The on-screen and tmp watermarks are always switched together, so the captured layout
     * follows the same flag as the visible one.
     */
    fun updateWatermarkViews() {
        if (resultFile == null) return

        if (watermarkVisible) {
            binding.watermark.visibility = View.VISIBLE
            binding.watermarkImgTmp.visibility = View.VISIBLE
        } else {
            binding.watermark.visibility = View.GONE
            binding.watermarkImgTmp.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // The flag is read and reset in one step, so a later system back is not mistaken for a
        // button press.
        val byButton = backByButton.also { backByButton = false }
        val onBack: () -> Unit = {
            // Posted on leaving (no dialog, or the dialog's leave button), so Cancel keeps both screens.
            if (byButton) EventBus.getDefault().post(ClickResultCloseEvent())
            super@FilterResultActivity.onBackPressed()
        }

        if (skipExitDialog) {
            onBack()
            return
        }
        AnalyticsLogger.logFirebaseEvent(null, "result_discord_popup_show")
        val inflate = LayoutInflater.from(this)
            .inflate(R.layout.result_back_dialog, null)
        val dialogBinding = ChoiceDialogBinding.bind(inflate)
        // The dialog is rebuilt on every call with a transparent background, 0.8 dim and a width
        // of the screen minus 32dp. Its attributes are changed before show so the width takes
        // effect.
        val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(this)
            .setView(inflate)

        exitDialog = builder.create()
        exitDialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        exitDialog?.window?.setDimAmount(0.8f)
        val attr = exitDialog?.window?.attributes
        attr?.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(32)

        // Only the top button leaves, by dismissing the dialog and then running onBack. The bottom
        // button gets DismissDialogClickListener, and leaving is not run from it here.
        AppUtils.setOnClickAction(dialogBinding.dialogTopBtn, ResultDiscordClickListener { exitDialog?.dismiss(); onBack() })
        AppUtils.setOnClickAction(dialogBinding.dialogBottomBtn, DismissDialogClickListener(this@FilterResultActivity))

        exitDialog?.show()
    }

    override fun onCreate(b: android.os.Bundle?) {
        super.onCreate(b)
    }

    override fun onDestroy() {
        // This clears the interstitial listener, which holds the activity, so it is not kept past destroy. It also tells
        // listeners the result page has closed.
        AdManager.instance.adListener = null
        EventBus.getDefault().post(ClickResultChangeEvent())
        super.onDestroy()
    }

    override fun inflateBinding(): FilterGridBinding {
        // Inflated without a parent, so the root view's own layout params are not applied until it
        // is set as content.
        val view = layoutInflater.inflate(R.layout.activity_filter_result, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.back
        // Each lookup sets id first, so a null result leaves run early with id naming the missing
        // view. Views that are checked but not kept, such as toolbar or tv_feedback, must still be
        // present.
        run {
            val back = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.change_view
            val changeView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.feedback
            val feedback = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.img_failed
            val imgFailed = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.img_loading
            val imgLoading = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_change
            val ivChange = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@run
            id = R.id.ivCompare
            val ivCompare = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_feedback
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivOrigin
            val ivOrigin = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@run
            id = R.id.result_img
            val resultImg = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@run
            id = R.id.result_img_tmp
            val resultImgTmp = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@run
            id = R.id.result_layout
            val resultLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.result_layout_tmp
            val resultLayoutTmp = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.save
            val save = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.share
            val share = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.title_tv
            val titleTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.toolbar
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.tv_change
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_feedback
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.watermark
            val watermark = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.watermark_close
            val watermarkClose = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.watermark_img
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.watermark_img_tmp
            val watermarkImgTmp = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            // Reached only when every lookup succeeded; the root view must be a ConstraintLayout
            // or the cast throws.
            return FilterGridBinding(
                view as ConstraintLayout, back,
                changeView, feedback, imgFailed, imgLoading, ivChange,
                ivCompare, ivOrigin, resultImg, resultImgTmp, resultLayout,
                resultLayoutTmp, save, share, titleTv, watermark,
                watermarkClose, watermarkImgTmp
            )
        }
        // Only reached when a lookup failed; the resource name of the last id tried goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
