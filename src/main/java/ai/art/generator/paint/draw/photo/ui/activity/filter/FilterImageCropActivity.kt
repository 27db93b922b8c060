/*
 * Loads a chosen image into a uCrop gesture view, fixes its crop window to one of five canvas
 * ratios, and offers a horizontal list of ratios plus canvas and gender tabs. initViews reads the
 * launch extras, picks a crop output file, configures the overlay and wires the click actions. The
 * generate button versus the watch-ad button is re-decided from billing LiveData, on every resume
 * and on a RefreshBtnUIEvent. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, which also cancels any running compression job and clears the shared ad listener.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import app.ui.adapter.CanvasProportionAdapter
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.model.CanvasBean
import ai.art.generator.paint.draw.photo.model.NeedTryToShowRVEvent
import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import app.util.AnalyticsLogger
import app.ads.AdManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BannerAdActivity
import app.ui.base.ClickDispatcher
import billing.ProductDetailsHelper
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import app.ui.binding.ComposedScreenBinding as ActivityFilterImageCropBinding
import app.filter.AspectRatioAction
import app.filter.GenderFemaleSelectAction
import app.filter.GenderMaleClickListener
import app.filter.GenderMaleSelectAction
import app.filter.ShowFirstTabAction
import java.io.File
import app.util.appStorageDir
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import billing.BillingStore
import app.util.showRewardAdForModule
import app.util.GenerateLimiter
import app.util.AppUtils.dpToPx
import app.util.AppUtils.hasActiveSubscription
import app.util.AppUtils.setOnClickAction
import app.util.AppUtils.toUriOrFile
import app.viewmodel.FilterImageCropActivityViewModel

class FilterImageCropActivity : BannerAdActivity<ActivityFilterImageCropBinding>() {

    lateinit var gestureCropImageView: GestureCropImageView
    lateinit var chooseCanvasAdapter: CanvasProportionAdapter
    /**
     * Read from the is_from_hotspot extra and defaults to false when that extra is absent.
     */
    var isFromHotspot: Boolean = false
    var compressJob: Job? = null
    /**
     * The reward-ad path in onNeedTryToShowRVEvent runs only while this holds a callback; that
     * callback is what the ad receives.
     */
    var onProUnlocked: (() -> Unit)? = null
    val filterViewModel: FilterImageCropActivityViewModel by viewModels()
    val canvasBeans = arrayListOf<CanvasBean>()

    var imagePath = ""
    var filterStyleId = ""
    var filterCategoryId = ""
    var filterStyleDisplay = ""

    val clickListener = ClickDispatcher(this, 1)

    override fun initViews() {
        // Without an image_path extra, setup stops here, so the crop view, ratio list, listeners
        // and gestureCropImageView are never set up.
        imagePath = intent.getStringExtra("image_path") ?: return
        filterStyleId = intent.getStringExtra("filter_sty_id").orEmpty()
        filterCategoryId = intent.getStringExtra("filter_cate_id").orEmpty()
        filterStyleDisplay = intent.getStringExtra("filter_sty_display").orEmpty()
        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        // A missing img_proportion extra falls back to the 1:1 string, which also matches the
        // first list entry.
        val canvasProportion = intent.getStringExtra("img_proportion")
            ?: getString(R.string._1_1)

        binding.confirmView.setOnClickListener(clickListener)
        binding.reselectView.setOnClickListener(clickListener)

        binding.closeImg.setOnClickAction { onBackPressed() }

        val imageFilePath = imagePath
        val cropDir = File(appStorageDir(this), "filterCrop").apply {
            if (!exists()) mkdirs()
        }
        // Demo images always reuse the same temporary crop file
        val cropFile = if (imageFilePath.contains("filterDemoTemp", ignoreCase = false)) {
            File(cropDir, "filterDemoCropTemp.jpeg")
        } else {
            // The millisecond timestamp gives each non-demo crop its own output file.
            File(cropDir, "filterCrop_${System.currentTimeMillis()}.jpeg")
        }
        val destinationUri = Uri.fromFile(cropFile)
        // destinationUri is the file the cropped result is written to.
        binding.ucrop.cropImageView.setImageUri(
            imageFilePath.toUriOrFile(),
            destinationUri,
            false
        )
        gestureCropImageView = binding.ucrop.cropImageView
        val overlayView = binding.ucrop.overlayView.apply {
            // Disabling freestyle mode keeps the crop window at the target ratio; the user only
            // pans and zooms the image under it.
            setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_DISABLE)
            setShowCropFrame(false)
            setCropFrameColor(ContextCompat.getColor(this@FilterImageCropActivity, R.color.white))
            setDimmedColor(ContextCompat.getColor(this@FilterImageCropActivity, R.color.dimmed_color))
            setCropFrameStrokeWidth(4.dpToPx())
            setShowCropGrid(false)
            setShowCropCorners(true)
        }

        gestureCropImageView.setTransformImageListener(transformImageListener)

        // For example, a proportion equal to the R.string._3_4 text gives 0.75, and any string
        // that matches none of the cases gives 1.0.
        gestureCropImageView.targetAspectRatio = getCanvasAspectRatio(canvasProportion)

        // With rotation off, only pan and zoom gestures change the image.
        gestureCropImageView.isRotateEnabled = false

        val layoutManager =LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.chooseCanvasRv.layoutManager = layoutManager
        val adapter = CanvasProportionAdapter(this,AspectRatioAction(this))
        chooseCanvasAdapter = adapter
        binding.chooseCanvasRv.adapter = adapter
        canvasBeans.add(CanvasBean(getString(R.string._1_1)))
        canvasBeans.add(CanvasBean(getString(R.string._2_3)))
        canvasBeans.add(CanvasBean(getString(R.string._3_4)))
        canvasBeans.add(CanvasBean(getString(R.string._3_2)))
        canvasBeans.add(CanvasBean(getString(R.string._4_3)))
        chooseCanvasAdapter.setItems(canvasBeans)
        val canvasBeanVar = canvasBeans
        // The selection is found by exact string match against the five entries added above. A
        // proportion not in the list gives -1 and falls back to index 0, the 1:1 entry, which is
        // the same 1.0 ratio getCanvasAspectRatio returned.
        val proportionVar = canvasBeanVar.map { it.proportion }.indexOf(canvasProportion)
        chooseCanvasAdapter.selectedIndex = if (proportionVar == -1) 0 else proportionVar

        binding.chooseCanvasRv.scrollToPosition(if (proportionVar == -1) 0 else proportionVar)

        // The observer is tied to this activity's lifecycle, so a purchase-state change
        // re-evaluates which button shows.
        BillingStore.purchaseState.observe(this) {
            refreshProVisibility()
        }

        // The canvas tab starts selected and the gender tab unselected.
        binding.tvChooseCanvas.isSelected = true
        binding.tvChooseGender.isSelected = false
        binding.tvChooseCanvas.setOnClickAction(ShowFirstTabAction(this))
        binding.tvChooseGender.setOnClickAction(GenderMaleSelectAction(this))

        binding.layoutFemale.setOnClickAction(GenderFemaleSelectAction(this))
        binding.layoutMale.setOnClickAction(GenderMaleClickListener(this))
    }

    /**
     * The ratio is width over height, so 2:3 gives 0.667 and 3:2 gives 1.5. The 1:1 string and any
     * unknown string both reach the else branch and give 1.0.
     */
    fun getCanvasAspectRatio(canvasProportion: String): Float {
        return when (canvasProportion) {
            resources.getString(R.string._2_3) -> 0.667f
            resources.getString(R.string._3_4) -> 0.75f
            resources.getString(R.string._3_2) -> 1.5f
            resources.getString(R.string._4_3) -> 1.33f
            else -> 1.0f
        }
    }

    private val transformImageListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            // When the image has loaded, the crop container animates to full opacity.
            binding.ucrop.animate().alpha(1f)
        }

        override fun onLoadFailure(e: Exception) {}
        override fun onRotate(currentAngle: Float) {}
        override fun onScale(currentScale: Float) {}
    }

    /** Spins the loading view while the cropped photo is compressed. */
    fun startLoadingAnimation() {
        binding.loadingView.isIndeterminate = true
    }

    fun cancelCompressJob() {
        // compressJob is null until a job starts (CropAndSaveAction clears it), so onDestroy is
        // safe when no job was ever started.
        if (compressJob?.isActive == true) {
            compressJob?.cancel()
        }
    }

    override fun inflateBinding(): ActivityFilterImageCropBinding = ActivityFilterImageCropBinding.inflate(layoutInflater)

    fun refreshProVisibility() {
        // Subscribers and users who have reached the daily limit see the generate button. Everyone
        // else sees the watch-ad layout instead.
        if (ProductDetailsHelper.hasActiveSubscription() || GenerateLimiter.isDailyLimitReached()) {
            binding.tvGenerate.visibility = View.VISIBLE
            binding.watchAdBtnLayout.visibility = View.GONE
        } else {
            binding.tvGenerate.visibility = View.GONE
            binding.watchAdBtnLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCompressJob()
        // AdManager is a shared instance, so clearing its listener stops ad callbacks from
        // reaching this destroyed activity.
        AdManager.instance.adListener = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedTryToShowRVEvent(event: NeedTryToShowRVEvent) {
        // Only events whose from value is 5 are handled, and nothing happens while no unlock
        // callback is set.
        if (event.from != 5) return
        val proUnlocked = onProUnlocked ?: return
        // Subscribers get no reward ad. For everyone else, the ad is shown for the swap-filter pro
        // module with the unlock callback.
        if (!ProductDetailsHelper.hasActiveSubscription()) {
            showRewardAdForModule(this, ModuleType.MODULE_SWAP_FILTER_PRO, proUnlocked)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
        refreshProVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Resuming re-checks subscription and daily-limit state, which may have changed while
        // another screen was in front.
        refreshProVisibility()
    }
}
