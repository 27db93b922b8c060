/*
 * Runs a face-swap screen: it builds its view binding by hand, reads category, style and mode
 * flags from the launching intent, starts a background style load on the view model, and wires a
 * photo-source sheet and a continue card. The stored selected-photo path drives
 * refreshContinueButton, and subscription or swap-limit state drives updateWatchAdLayout, which is
 * re-run on resume, on purchase changes and on EventBus events. EventBus subscribers run on the
 * main thread and receive events between registration in onCreate and unregistration in onDestroy.
 * A failed generation stores a retry in pendingAction, which a later NeedTryToShowRVEvent can
 * replay after an ad; SwapResultStarter reads faceCateId, faceStyleId, isMore and fromChange from
 * this activity.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.model.NeedTryToShowRVEvent
import ai.art.generator.paint.draw.photo.model.RefaceCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefacePhotoSelectedEvent
import ai.art.generator.paint.draw.photo.model.SwapRefreshBtnUIEvent
import app.ads.AdManager
import app.ui.base.BannerAdActivity
import base.CameraClickHandler
import app.ui.base.ActionRunner
import app.ui.base.PickImageClickHandler
import app.ui.base.StyleListCallback
import app.ui.base.SwapContinueClickListener
import billing.ProductDetailsHelper
import app.adlist.DispatchingCallback
import app.ui.binding.DividerLayoutBinding
import app.ui.binding.TabPagerBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import billing.BillingStore
import app.util.gateSwap
import app.util.showAdThenGenerate
import app.util.showGenerateConfirm
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.AppUtils.setOnClickAction as setOnClickListenerWithAntiFastClick
import app.util.SwapLimiter
import app.viewmodel.CacheRepositoryViewModel
import app.viewmodel.GetRefaceBean
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileOutputStream
import app.util.appStorageDir

class SwapFaceActivity : BannerAdActivity<TabPagerBinding>() {

    val viewModel: CacheRepositoryViewModel by viewModels()
    /**
     * Paused in onPause and resumed in onResume only while the continue card is fully opaque, and
     * cancelled in onDestroy.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Replaced by a new dialog on every avatar click; a photo-selected event dismisses it if it is
     * showing.
     */
    var photoSheetDialog: BottomSheetDialog?=null
    var status = 0
    /* 标识是否来自于换脸 */
    var fromChange = false

    /**
     * Filled from intent extras in initViews, with empty strings and false when an extra is
     * absent; SwapResultStarter reads these when generation starts.
     */
    var faceCateId : String = ""
    var faceStyleId : String=""
    var isMore = false
    /**
     * Created during construction, since activity result launchers must be registered before the
     * activity reaches the started state.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchingCallback(this, 1))

    /**
     * Inflates the layout with no parent and checks each required child by id, throwing a
     * NullPointerException that names the first missing resource; several views are only checked
     * and not passed into the binding.
     */
    override fun inflateBinding(): TabPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_swap_face, null, false)
        // Reports the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val addFrameView = ViewBindings.findChildViewById<View>(view, R.id.add_frame_view) ?: missingView(R.id.add_frame_view)
        val addImg = ViewBindings.findChildViewById<ImageView>(view, R.id.add_img) ?: missingView(R.id.add_img)
        val bottomLayout = ViewBindings.findChildViewById<View>(view, R.id.bottom_layout) ?: missingView(R.id.bottom_layout)
        val cardSwap = ViewBindings.findChildViewById<CardView>(view, R.id.card_swap) ?: missingView(R.id.card_swap)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_swap) ?: missingView(R.id.cl_swap)
        ViewBindings.findChildViewById<TextView>(view, R.id.des) ?: missingView(R.id.des)
        val frameView = ViewBindings.findChildViewById<View>(view, R.id.frame_view) ?: missingView(R.id.frame_view)
        val img = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.img) ?: missingView(R.id.img)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.indicator) ?: missingView(R.id.indicator)
        val lightIv = ViewBindings.findChildViewById<ImageView>(view, R.id.light_iv) ?: missingView(R.id.light_iv)
        val mainToolbar = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar) ?: missingView(R.id.main_toolbar)
        // The included toolbar is bound as its own sub-binding, reached later as
        // binding.toolbarInclude.
        val toolbarBinding = ToolbarBinding.bind(mainToolbar)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.swap_layout) ?: missingView(R.id.swap_layout)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout) ?: missingView(R.id.tab_layout)
        val tvSwap = ViewBindings.findChildViewById<TextView>(view, R.id.tv_swap) ?: missingView(R.id.tv_swap)
        val vp2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp2) ?: missingView(R.id.vp2)
        val watchAdBtnLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.watch_ad_btn_layout)
            ?: missingView(R.id.watch_ad_btn_layout)
        ViewBindings.findChildViewById<TextView>(view, R.id.watch_ad_generate_tv) ?: missingView(R.id.watch_ad_generate_tv)
        ViewBindings.findChildViewById<ImageView>(view, R.id.watch_ad_img) ?: missingView(R.id.watch_ad_img)
        ViewBindings.findChildViewById<TextView>(view, R.id.watch_ad_tv) ?: missingView(R.id.watch_ad_tv)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.watch_ad_tv_layout) ?: missingView(R.id.watch_ad_tv_layout)
        // The root is cast to ConstraintLayout, so a layout with another root type would throw a
        // ClassCastException here.
        return TabPagerBinding(
            view as ConstraintLayout,
            addFrameView,
            addImg,
            bottomLayout,
            cardSwap,
            frameView,
            img,
            lightIv,
            toolbarBinding,
            tabLayout,
            tvSwap,
            vp2,
            watchAdBtnLayout
        )
    }

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "swap_style_reface_page_show")
        binding.toolbarInclude.titleText.text = getString(R.string.swap_face)

        fromChange = intent.getBooleanExtra("from_change", false)

        // Both branches close the screen through onBackPressed; fromChange only picks whether the
        // right close icon or the left return icon carries that action, and SwapResultStarter
        // later also finishes the activity when it is set.
        if (fromChange) {
            binding.toolbarInclude.rightIcon.setImageResource(R.drawable.ic_common_bg_close)
            binding.toolbarInclude.rightIcon.setOnClickListenerWithAntiFastClick { onBackPressed() }
        }else {
            binding.toolbarInclude.leftIcon.setImageResource(R.drawable.ic_common_bg_return)
            binding.toolbarInclude.leftIcon.setOnClickListenerWithAntiFastClick { onBackPressed() }

        }
        faceCateId = intent.getStringExtra("face_cate_id") ?: ""
        val faceCateName = intent.getStringExtra("face_cate_name") ?: ""

        faceStyleId = intent.getStringExtra("face_sty_id") ?: ""

        isMore = intent.getBooleanExtra("is_more", false)

        //是否来自于热门
        val isFromHotspot =  intent.getBooleanExtra("is_from_hotspot", false)

        // Each click builds a fresh BottomSheetDialog and dialog binding, dropping the reference
        // to any earlier one.
        binding.avatarImage.setOnClickListenerWithAntiFastClick {
            AnalyticsLogger.logFirebaseEvent(null, "swap_style_reface_add_click")
            photoSheetDialog = BottomSheetDialog(this)
            val view = LayoutInflater.from(this).inflate(R.layout.swap_dialog_select_photo, null)
            // Reports the first required view that the dialog layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            ViewBindings.findChildViewById<ImageView>(view, R.id.camera_iv) ?: missingView(R.id.camera_iv)
            ViewBindings.findChildViewById<TextView>(view, R.id.camera_tv) ?: missingView(R.id.camera_tv)
            val leftView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.left_view) ?: missingView(R.id.left_view)
            ViewBindings.findChildViewById<ImageView>(view, R.id.photos_iv) ?: missingView(R.id.photos_iv)
            ViewBindings.findChildViewById<TextView>(view, R.id.photos_tv) ?: missingView(R.id.photos_tv)
            val rightView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.right_view) ?: missingView(R.id.right_view)
            ViewBindings.findChildViewById<TextView>(view, R.id.title_tv) ?: missingView(R.id.title_tv)
            val topView = ViewBindings.findChildViewById<View>(view, R.id.top_view) ?: missingView(R.id.top_view)
            val dialogBinding = DividerLayoutBinding(view as ConstraintLayout, leftView, rightView, topView)
            photoSheetDialog?.setContentView(dialogBinding.root)
            dialogBinding.rightView.setOnClickListenerWithAntiFastClick(PickImageClickHandler(this))
            // If the feature query throws, the camera is assumed present and the camera option
            // stays visible.
            val hasCamera = try {
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
            } catch (e: Exception) {
                true
            }
            if (hasCamera)  dialogBinding.leftView.visibility = View.VISIBLE
            else  dialogBinding.leftView.visibility = View.GONE
            dialogBinding.leftView.setOnClickListenerWithAntiFastClick(CameraClickHandler(this))
            AnalyticsLogger.logFirebaseEvent(null, "swap_style_reface_add_switch")
            photoSheetDialog?.show()
        }
        // The intent values are copied into locals so the background job and listeners use what
        // was read at this point.
        val cateId = faceCateId
        val styleId = faceStyleId
        val isMoreValue = isMore
        val value = viewModel
        val callback = StyleListCallback(this,styleId)
        // The block runs on Dispatchers.IO in the view model's scope, so its lifetime follows the
        // view model rather than this activity's views.
        value.viewModelScope.launch(Dispatchers.IO, block = GetRefaceBean(value, isMoreValue, callback, cateId))
        binding.cardContainer.setOnClickListener(SwapContinueClickListener(this,styleId,faceCateName,isFromHotspot))

        // Sets the initial card state from any photo path already stored before this screen
        // opened.
        refreshContinueButton()

        // Observed with this activity as lifecycle owner, so purchase changes update the layout
        // only while it is at least started.
        BillingStore.purchaseLiveData.observe(this) {
            updateWatchAdLayout()
        }

    }
    /**
     * With no stored path the overlay is hidden and the divider shown; otherwise the file is
     * decoded at full size and shown. The enable analytics event and the posted ActionRunner fire
     * only on the change to full opacity, so repeated calls while alpha is already 1 do nothing
     * more.
     */
    fun refreshContinueButton() {
        val selectedFilePath = AppUtils.getSelectedFilePath(this)
        if (selectedFilePath.isEmpty()){
            binding.overlayView.visibility = View.GONE
            binding.dividerTop.visibility = View.VISIBLE
        }else{
            // decodeFile returns null for an unreadable file, and setting a null bitmap leaves the
            // image empty.
            val bitmap = BitmapFactory.decodeFile(selectedFilePath)
            binding.filterImage.setImageBitmap(bitmap)
            binding.overlayView.visibility = View.VISIBLE
            binding.dividerTop.visibility = View.GONE
            if (binding.cardContainer.alpha != 1f) {
                AnalyticsLogger.logFirebaseEvent(null, "swap_continue_enable")
                binding.cardContainer.alpha = 1f
                binding.titleText.post(ActionRunner(this, 1))
            }
        }
    }

    /**
     * Either an active subscription or a reached swap limit shows titleText and hides
     * footerLayout; only when both are false is the footer shown instead.
     */
    fun updateWatchAdLayout(){
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper) || SwapLimiter.isSwapLimitReached()){
            binding.titleText.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
        }else{
            binding.titleText.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Handles only RESULT_OK with request code 102: the returned content URI is copied to
     * pic/swapTemp.jpeg under the app storage directory, overwriting any earlier copy, and the
     * crop screen is opened with that path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when(requestCode) {
            102 -> {
                try {
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val uri = data?.data
                            // A null URI or a stream the resolver cannot open ends the coroutine
                            // without a message.
                            val inputStream = contentResolver?.openInputStream(uri ?: return@launch) ?: return@launch
                            val face = File(appStorageDir(this@SwapFaceActivity), "pic")
                            val swapTemp = File(face, "swapTemp.jpeg")
                            // The directory has to exist before FileOutputStream opens the file,
                            // or opening throws.
                            if (!face.exists()) face.mkdirs()
                            inputStream.use { input ->
                                FileOutputStream(swapTemp).use { output ->
                                    val buffer = ByteArray(1024)
                                    var read: Int
                                    // Copies in 1024-byte chunks until read returns -1 at end of
                                    // stream; both streams are closed by use even if copying
                                    // throws.
                                    while (input.read(buffer).also { read = it } > 0) {
                                        output.write(buffer, 0, read)
                                    }
                                }
                            }
                            // Starting an activity is switched back to the main thread after the
                            // IO work.
                            withContext(Dispatchers.Main) {
                                val intent = Intent(this@SwapFaceActivity, SwapImageCropActivity::class.java)
                                intent.putExtra("image_path", swapTemp.path)
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure in opening or copying shows a load-failed toast on the
                            // main thread.
                            withContext(Dispatchers.Main) {
                                AppUtils.showLongToast(this@SwapFaceActivity, getString(R.string.load_img_failed))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener on the shared AdManager instance so it no longer references this
        // activity after destruction.
        AdManager.instance.adListener = null
        EventBus.getDefault().unregister(this)
        animatorSet?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefaceFailed(event: RefaceCreateFailedEvent){
        // Only events with from equal to 3 and status 2 are handled. A "FileNotFoundException"
        // exception string shows a memory hint; "Exception" picks the no-network message and any
        // other string the create-failed message, both behind a confirm dialog.
        if (event.from != 3) return
        when (event.status) {
            2 -> {
                if (event.exception == "FileNotFoundException") {
                    val hint = getString(R.string.phone_memory_is_insufficient_hint)
                    AppUtils.showLongToast(this,hint)
                } else {
                    val message =
                        if (event.exception == "Exception") R.string.hint_no_network else R.string.create_failed
                    showGenerateConfirm(this, message) {
                        pendingAction = RefaceFailedRetryAction(this,event)
                        // pendingAction is non-null here because it was assigned on the line
                        // before, on the same main thread.
                        gateSwap(this, "", 3, pendingAction!!)
                    }
                }
            }
        }
    }

     /**
      * Set by the failure handler, read by onNeedTryToShowRVEvent, and cleared by
      * SwapResultStarter when it runs.
      */
     var pendingAction: (() -> Unit)? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedTryToShowRVEvent(event: NeedTryToShowRVEvent) {
        if (event.from != 3) return
        val action = pendingAction
        // The stored action is replayed through an ad only when one is pending and there is no
        // active subscription; otherwise the event is ignored.
        if (action != null && !AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
            showAdThenGenerate(this,ModuleType.MODULE_SWAP_FILTER_PRO, action)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing only at full opacity matches the resume condition in onResume.
        if (binding.cardContainer.alpha == 1f) animatorSet?.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefacePhotoSelectedEvent(event: RefacePhotoSelectedEvent){
        AnalyticsLogger.logFirebaseEvent(null, "swap_face_ok_return")
        // Dismisses the sheet only if it exists and is showing, then refreshes the card from the
        // newly stored photo path.
        photoSheetDialog.takeIf { it?.isShowing == true }?.dismiss()
        refreshContinueButton()
    }

    override fun onResume() {
        super.onResume()
        updateWatchAdLayout()
        if (binding.cardContainer.alpha == 1f) {
            animatorSet?.resume()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwapRefreshBtnUIEvent(event: SwapRefreshBtnUIEvent){
       updateWatchAdLayout()
    }
}
