/*
 * Runs the create screen: a prompt field, style and canvas-ratio pickers, an optional reference
 * photo with a strength slider, a home banner carousel, an inspiration list and a three-step
 * first-run guide, all on views bound by createBinding. onViewCreated registers with EventBus,
 * attaches listener objects that receive this fragment, builds the generate-button animation and
 * starts observers for home cache, styles, billing state and inspiration data. A photo reaches
 * applyPhoto through CropCompleteBean events, and applyPhoto and finishGuide call
 * updateGenerateState, which dims or enables the generate button and stops or starts its looping
 * AnimatorSet. Banner playback depends on the isRunning and visibleToUser flags set by the
 * lifecycle callbacks. Ad loaders kept on AdManager.instance are shared state that onDestroy
 * clears.
 */
package app.generator.callbacks

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.CanvasBean
import ai.art.generator.paint.draw.photo.model.CreateFailedEvent
import ai.art.generator.paint.draw.photo.model.CropCompleteBean
import ai.art.generator.paint.draw.photo.model.HomeBean
import ai.art.generator.paint.draw.photo.model.HomeCacheBean
import ai.art.generator.paint.draw.photo.model.InspirationBean
import ai.art.generator.paint.draw.photo.model.InspirationCacheBean
import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import ai.art.generator.paint.draw.photo.model.RefreshGuideEvent
import ai.art.generator.paint.draw.photo.model.RefreshPromptEvent
import ai.art.generator.paint.draw.photo.model.StyleBean
import ai.art.generator.paint.draw.photo.ui.activity.ImageCropActivity
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import ai.art.generator.paint.draw.photo.ui.view.GuideOverlayView
import ai.art.generator.paint.draw.photo.ui.view.LockableNestedScrollView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import nativead.AdHolder
import app.ads.AdConfigs
import app.ads.AdLoadedListener
import app.ads.AdManager
import billing.ProductDetailsHelper
import app.filter.DeferredTask
import app.filter.FilterCallbacks
import app.ui.base.RunnableDispatcher
import billing.BillingStore
import app.ui.adapter.CanvasProportionAdapter
import app.ui.adapter.HomeBannerAdapter
import app.ui.adapter.InspirationAdapter
import app.ui.adapter.StyleAdapter
import app.ui.adapter.StyleChooserAdapter
import app.ui.binding.CreateFragmentBinding
import app.ui.binding.FilterSeekBinding
import app.util.gateCreateArtwork
import app.util.getRvCountArtwork
import app.util.shouldShowCreationGuide
import app.util.showGenerateConfirm
import app.util.showNsfwDialog
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BitmapFileSaver
import app.util.GenerateLimiter
import app.util.CountryCodeProvider
import app.viewmodel.MainFragmentModel

class CreateFragment : BindingFragment<CreateFragmentBinding>() {

    enum class PhotoType {
        GALLERY, CAMERA, CAR, MAN, GIRL, COUPLE
    }

    companion object {
        /**
         * Returns the view's box in its parent's coordinates, built from left/top plus
         * width/height. For example, left 10, top 20, width 100 and height 50 give RectF(10, 20,
         * 110, 70). All values are zero until the view has been laid out.
         */
        fun getViewRect(view: View): RectF {
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            val right = view.width.toFloat()
            val bottom = view.height.toFloat()
            val rectF = RectF(left, top, right + left, bottom + top)
            return rectF
        }
    }

    /**
     * Adapter of the all-styles bottom sheet. It is lateinit, so updateAllStyles checks
     * isInitialized before touching it.
     */
    lateinit var allStyleAdapter: StyleAdapter
    /**
     * Set while the all-styles sheet exists; updateAllStyles refreshes it only while it is
     * showing.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Filled from R.array.localStyleSidArray in onViewCreated before StyleChooserAdapter is built;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var localStyleSidArray: Array<String>
    /**
     * Generate-button attention loop: a shake followed by a light sweep, built in onViewCreated.
     * startGenerateAnimation makes it loop through an end listener, so hideGenerateAnimation and
     * onDestroy remove listeners before cancelling.
     */
    lateinit var animatorSet: AnimatorSet
    /**
     * Shake used by the guide pages. shakeIfTouchOutside creates it on first use, and
     * showGuidePage2 and showGuidePage3 retarget it to guide2 and guide3.
     */
    var hintAnimator: ObjectAnimator? = null
    /**
     * Tracks whether the banner carousel was started, so startBanner does not start it twice and
     * updateBannerState stops only a running one.
     */
    var bannerRunning = false
    /**
     * Native banner ad loader. It is replaced on every billing-state emission and destroyed in
     * onDestroy.
     */
    var bannerAdLoader: AdHolder? = null
    lateinit var chooseCanvasAdapter: CanvasProportionAdapter
    lateinit var chooseStyleAdapter: StyleChooserAdapter

    /**
     * Scoped to this fragment; supplies homeCacheLiveData and inspirationListLiveData and performs
     * the inspiration fetch.
     */
    val viewModel: MainFragmentModel by viewModels()
    val items: ArrayList<StyleBean> = ArrayList()
    /**
     * The five ratios shown by chooseCanvasAdapter, filled in onViewCreated.
     * selectCanvasProportion and openImageCrop index into this list, so its order must match the
     * adapter's.
     */
    val canvasBeans: ArrayList<CanvasBean> = ArrayList()
    /**
     * Absolute path of the camera temp file. openCamera sets it and request 101 reads it back,
     * because the camera writes to EXTRA_OUTPUT and the result need not carry the path. applyPhoto
     * resets it to empty when the photo is cleared.
     */
    var photoPath = ""
    /**
     * Path of the photo currently applied, or empty when there is none; only applyPhoto writes it.
     */
    var selectedPhoto = ""
    /**
     * Ratio from the last crop result; it is also applied to the canvas picker.
     */
    var canvasProportion = ""
    /**
     * Initial strength value; onViewCreated sets the slider's maximum to 100.
     */
    var strength = 100
    /**
     * False while the fragment is hidden (see onHiddenChanged); it is one of the two conditions
     * for banner playback.
     */
    var visibleToUser = true
    /**
     * True between onResume and onPause. Together with visibleToUser, it decides whether the
     * banner runs.
     */
    var isRunning = true

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. Results are delivered to FilterCallbacks.
     */
    val photoPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), FilterCallbacks(this, 1)
    )

    /**
     * Sixteen drawables passed to StyleChooserAdapter along with localStyleSidArray.
     */
    val styleImages: List<Int> = listOf(
        R.drawable.img_style_anime,
        R.drawable.img_style_hyperrealistic,
        R.drawable.img_style_photography,
        R.drawable.img_style_cyberpunk,
        R.drawable.img_style_character,
        R.drawable.img_style_horror,
        R.drawable.img_style_3d,
        R.drawable.img_style_steampunk,
        R.drawable.img_style_sketch,
        R.drawable.img_style_watercolor,
        R.drawable.img_style_mythological,
        R.drawable.img_style_landscape,
        R.drawable.img_style_magazine,
        R.drawable.img_style_vaporwave,
        R.drawable.img_style_wangogh,
        R.drawable.img_style_nostyle
    )

    val popupImages: List<Int> = listOf(
        R.drawable.img_popup_album,
        R.drawable.img_popup_camera,
        R.drawable.img_popup_example1_expand,
        R.drawable.img_popup_example2_expand,
        R.drawable.img_popup_example3_expand,
        R.drawable.img_popup_example4_expand
    )

    /**
     * Listener installed on the shared AdManager. When the exit interstitial closes, the
     * inspiration list is redrawn; a failed ad changes nothing.
     */
    val refreshAction: AdManager.AdCloseListener = object : AdManager.AdCloseListener {
        override fun onAdClosed() {
            refreshInspirationAdapter()
        }

        override fun onAdFailed() {
        }
    }

    /**
     * Inflates fragment_main without a parent and checks each required child in layout order.
     * Because id always holds the id being looked up, a null lookup leaves the labelled block and
     * the throw after it names exactly the missing view. Some views are only checked for presence
     * and never stored. On success the function returns from inside the block.
     */
    override fun createBinding(): CreateFragmentBinding {
        val view = layoutInflater.inflate(R.layout.fragment_main, null, false)
        // 逐个查找必需的子View，缺失时抛出带ID名称的异常
        var id = R.id.add_image
        run bind@{
            val addImage = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.add_image_iv
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.add_image_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.all_style_tv
            val allStyleTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.banner_layout
            val bannerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.bannerView
            val bannerView = ViewBindings.findChildViewById<Banner<*, *>>(view, id) ?: return@bind
            id = R.id.choose_canvas_rv
            val chooseCanvasRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.choose_canvas_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.choose_style_rv
            val chooseStyleRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.choose_style_tv
            val chooseStyleTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.enter_prompt_close_img
            val enterPromptCloseImg = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.enter_prompt_et
            val enterPromptEt = ViewBindings.findChildViewById<EditText>(view, id) ?: return@bind
            id = R.id.enter_prompt_layout
            val enterPromptLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.enter_prompt_limit_tv
            val enterPromptLimitTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.enter_prompt_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.generate_layout
            val generateLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.generate_layout_container
            val generateLayoutContainer = ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind
            id = R.id.generate_tv
            val generateTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.get_inspired
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.get_inspired_iv
            val getInspiredIv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.get_inspired_tv
            val getInspiredTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.guide1
            val guide1 = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.guide1_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.guide1_des
            val guide1Des = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.guide1_got_it
            val guide1GotIt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.guide2
            val guide2 = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.guide2_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.guide2_des
            val guide2Des = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.guide2_gbv
            val guide2Gbv = ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@bind
            id = R.id.guide2_got_it
            val guide2GotIt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.guide3
            val guide3 = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.guide3_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.guide3_des
            val guide3Des = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.guide3_gbv
            val guide3Gbv = ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@bind
            id = R.id.guide3_got_it
            val guide3GotIt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.guideOverlayView
            val guideOverlayView = ViewBindings.findChildViewById<GuideOverlayView>(view, id) ?: return@bind
            id = R.id.indicator
            val indicator = ViewBindings.findChildViewById<RectangleIndicator>(view, id) ?: return@bind
            id = R.id.inspirations_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.inspirations_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.iv_hint
            val ivHint = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.light_iv
            val lightIv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.loading
            ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
            id = R.id.main_bgv
            val mainBgv = ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@bind
            id = R.id.main_sv
            val mainSv = ViewBindings.findChildViewById<LockableNestedScrollView>(view, id) ?: return@bind
            id = R.id.main_sv_container
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.prompt_guide_icon
            val promptGuideIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.prompt_native_banner_container
            val promptNativeBannerContainer = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.select_photo_layout
            // The select-photo views are searched inside selectPhotoView, not the root, and
            // wrapped in their own FilterSeekBinding. A miss there throws at once, with the id
            // named through selectPhotoView's resources, instead of falling through to the outer
            // throw.
            val selectPhotoView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // 选图区域的子View缺失时，用其自身的资源报告ID
            val selectPhotoLayout = run inner@{
                id = R.id.how_close_the_art_tv
                ViewBindings.findChildViewById<TextView>(selectPhotoView, id) ?: return@inner null
                id = R.id.img_strength_layout
                val imgStrengthLayout = ViewBindings.findChildViewById<ConstraintLayout>(selectPhotoView, id) ?: return@inner null
                id = R.id.main_bgv
                ViewBindings.findChildViewById<GradientBorderView>(selectPhotoView, id) ?: return@inner null
                id = R.id.photo_img
                val photoImg = ViewBindings.findChildViewById<ImageFilterView>(selectPhotoView, id) ?: return@inner null
                id = R.id.seek_bar
                val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(selectPhotoView, id) ?: return@inner null
                id = R.id.seek_bar_value_tv
                val seekBarValueTv = ViewBindings.findChildViewById<TextView>(selectPhotoView, id) ?: return@inner null
                id = R.id.select_photo_close
                val selectPhotoClose = ViewBindings.findChildViewById<ImageView>(selectPhotoView, id) ?: return@inner null
                // The cast requires select_photo_layout to be a ConstraintLayout; any other type
                // throws ClassCastException.
                FilterSeekBinding(
                    selectPhotoView as ConstraintLayout,
                    imgStrengthLayout, photoImg, seekBar, seekBarValueTv, selectPhotoClose
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + selectPhotoView.resources.getResourceName(id)
            )
            id = R.id.try_again
            val tryAgain = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_hint
            val tvHint = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.view_hint
            val viewHint = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.view_hint_loading
            val viewHintLoading = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.watch_ad_btn_layout
            val watchAdBtnLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.watch_ad_generate_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.watch_ad_img
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.watch_ad_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.watch_ad_tv_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            // Arguments must follow CreateFragmentBinding's constructor order, and fragment_main's
            // root must be a ConstraintLayout for the cast to succeed.
            return CreateFragmentBinding(
                view as ConstraintLayout,
                addImage, allStyleTv, bannerLayout, bannerView, chooseCanvasRv,
                chooseStyleRv, chooseStyleTv, enterPromptCloseImg, enterPromptEt, enterPromptLayout,
                enterPromptLimitTv, generateLayout, generateLayoutContainer, generateTv, getInspiredIv,
                getInspiredTv, guide1, guide1Des, guide1GotIt,
                guide2, guide2Des, guide2Gbv, guide2GotIt,
                guide3, guide3Des, guide3Gbv, guide3GotIt, guideOverlayView,
                indicator, ivHint, lightIv, mainBgv,
                mainSv, promptGuideIcon, promptNativeBannerContainer, recyclerView, selectPhotoLayout,
                tryAgain, tvHint, viewHint, viewHintLoading,
                watchAdBtnLayout
            )
        }
        // Reached only when a lookup in the labelled block returned null; id still holds the
        // missing view's id at this point.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Order matters here. localStyleSidArray is loaded before StyleChooserAdapter is built, and
     * canvasBeans is cleared before being refilled, so a recreated view does not end up with
     * doubled ratios.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Loads the app-wide style list; the styleListLiveData observer further down receives the
        // result.
        BaseApplication.globalViewModel(BaseApplication.getInstance()).loadStyles()

        val context = requireContext()

        viewModel.loadCaches() // 加载缓存首页数据
        // Every home-cache emission is passed to loadHomeBanners with the context captured above.
        viewModel.homeCacheLiveData.observe(viewLifecycleOwner) {
            // 加载首页Banner
            loadHomeBanners(context, it)
        }

        // A 148 dp scroll threshold, converted to pixels and passed to ScrollVisibilityListener.
        val offset = AppUtils.dpToPx(148)

        binding.mainSv.setOnScrollChangeListener(ScrollVisibilityListener(this, offset))

        localStyleSidArray = resources.getStringArray(R.array.localStyleSidArray)
        binding.enterPromptEt.addTextChangedListener(PromptTextWatcher(this))
        AppUtils.setOnClickAction(binding.enterPromptCloseImg, ClearPromptClickAction(this))
        binding.enterPromptEt.imeOptions = EditorInfo.IME_ACTION_DONE
        // A plain-text raw input type without the multi-line flag lets the keyboard show the Done
        // action set above instead of a newline key.
        binding.enterPromptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)

        binding.enterPromptEt.setOnEditorActionListener(EditorActionListener(this))
        binding.enterPromptEt.setOnTouchListener(PromptScrollTouchListener(this))
        binding.enterPromptEt.onFocusChangeListener = FocusChangeListener(this)
        // 生成按钮抖动与闪光动画
        run {
            val context = requireContext()
            // The shake steps translationX through 0, 25, -25, 15, -15, 6, -6 and 0 px over 1000
            // ms, after a 200 ms delay. FadeInEndListener gets the light view and is attached to
            // this animator rather than to the set.
            val flyValueAnimator = ObjectAnimator.ofFloat(
                binding.generateLayoutContainer, "translationX", 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            )
            flyValueAnimator.duration = 1000
            flyValueAnimator.startDelay = 200
            val light = binding.lightIv
            flyValueAnimator.addListener(FadeInEndListener(light))
            val lightningDrawable = AppCompatResources.getDrawable(
                context, R.drawable.vip_btn_lightning
            )
            // Falls back to 0 when the drawable is missing, so the sweep distance simply leaves it
            // out.
            val lightningWidth = lightningDrawable?.intrinsicWidth ?: 0
            // The sweep covers the screen width minus 20 dp plus the drawable's width. For
            // example, with 20 dp = 60 px and a 90 px drawable on a 1080 px screen, the light
            // moves 1110 px.
            val movePlaneAnimator = ObjectAnimator.ofFloat(
                light,
                "translationX",
                0f,
                (AppUtils.getScreenWidth() - AppUtils.dpToPx(20) + lightningWidth).toFloat()
            )
            movePlaneAnimator.duration = 1500
            val set = AnimatorSet()
            // Played back to back: a 200 ms delay, the 1000 ms shake, then the 1500 ms sweep,
            // about 2.7 s per loop.
            set.playSequentially(flyValueAnimator, movePlaneAnimator)
            animatorSet = set
        }
        AppUtils.setOnClickAction(binding.getInspiredTv, InspireClickListener(this, binding.getInspiredIv))
        // OR-ing the flag keeps the existing paint flags and adds the underline.
        binding.getInspiredTv.paintFlags = binding.getInspiredTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // 风格table
        run {
            val context = requireContext()
            // 设置布局管理器
            val horizontalLayoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            binding.chooseStyleRv.layoutManager = horizontalLayoutManager
            // StyleSelectedCallback receives selection changes; updateChooseStyles later replaces
            // the adapter's styles in place.
            chooseStyleAdapter = StyleChooserAdapter(
                context, localStyleSidArray, styleImages, StyleSelectedCallback(this)
            )
            binding.chooseStyleRv.adapter = chooseStyleAdapter
            // Each emission of the global style list goes through StyleCacheLoader, which is given
            // this fragment.
            BaseApplication.globalViewModel(context).styleListLiveData.observe(viewLifecycleOwner) {
                StyleCacheLoader(this@CreateFragment).invoke(it)
            }
        }

        // 比例table
        run {
            val context = requireContext()
            val horizontalLayoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.chooseCanvasRv.layoutManager = horizontalLayoutManager
            // Created with a null second argument; its items are the five ratio beans added below.
            chooseCanvasAdapter = CanvasProportionAdapter(context, null)
            binding.chooseCanvasRv.adapter = chooseCanvasAdapter
            canvasBeans.clear()
            canvasBeans.add(CanvasBean(getString(R.string._1_1)))
            canvasBeans.add(CanvasBean(getString(R.string._2_3)))
            canvasBeans.add(CanvasBean(getString(R.string._3_4)))
            canvasBeans.add(CanvasBean(getString(R.string._3_2)))
            canvasBeans.add(CanvasBean(getString(R.string._4_3)))
            chooseCanvasAdapter.setItems(canvasBeans)
        }

        // Deferred with post, so RunnableDispatcher runs in a later main-thread message rather
        // than inside onViewCreated.
        binding.chooseStyleTv.post(RunnableDispatcher(this, 2))
        AppUtils.setOnClickAction(binding.generateLayout, GenerateClickListener(this))
        AppUtils.setOnClickAction(binding.promptGuideIcon, PromptGuideClickListener(this))
        AppUtils.setOnClickAction(binding.addImage, AddPhotoClickListener(this))
        // The photo close button uses ClearPromptClickListener, which differs from
        // ClearPromptClickAction on the prompt's close icon.
        AppUtils.setOnClickAction(binding.selectPhotoLayout.selectPhotoClose, ClearPromptClickListener(this))

        val seekBar = binding.selectPhotoLayout.seekBar
        // Slider range is 0..100.
        seekBar.max = 100
        seekBar.setOnSeekBarChangeListener(StrengthSeekBarListener(this))
        AppUtils.setOnClickAction(binding.allStyleTv, ShowAllStylesDialog(this))

        // First-run guide: the overlay is shown and scrolling is locked until finishGuide enables
        // it again. The prompt saved by showGuidePage2 is restored, and the guide resumes at page
        // 2 if page 1 was already acknowledged.
        if (shouldShowCreationGuide()) {
            binding.guideOverlayView.visibility = View.VISIBLE
            binding.mainSv.setScrollingEnabled(false)
            binding.guideOverlayView.setOnTouchListener(GuideTouchListener(this))
            // Falls back to the main_guide_prompt string when nothing is stored.
            val prompt = MMKV.defaultMMKV()
                .decodeString("pref_main_guide1_prompt", getString(R.string.main_guide_prompt))
            binding.enterPromptEt.setText(prompt)
            val guide1Clicked = MMKV.defaultMMKV()
                .decodeBool("pref_main_guide1_clicked", false)
            if (!guide1Clicked) {
                AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage1_show")
                // GuideLayoutListener is attached as a global-layout listener, so it runs after
                // enterPromptLayout has been laid out.
                binding.enterPromptLayout.viewTreeObserver.addOnGlobalLayoutListener(GuideLayoutListener(this))
                AppUtils.setOnClickAction(binding.guide1GotIt, GuideFirstGotItClickListener(this))
            } else {
                showGuidePage2()
            }
        }

        // Runs on every billing-state change. Without an active subscription, a fresh banner ad
        // loader replaces the old one (the old one is destroyed first) and the shared exit
        // interstitial is set up. With a subscription, the inspiration list is refreshed and the
        // native banner container is hidden.
        BillingStore.stateLiveData
            .observe(viewLifecycleOwner) {
                updateWatchAdVisibility()
                if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                    // 首页Banner广告请求广告
                    bannerAdLoader?.destroy()
                    bannerAdLoader = AdHolder(requireContext(), AdConfigs.bannerAdConfig().adUnitName)
                    bannerAdLoader!!.listener = NativeAdLoader(this)
                    bannerAdLoader?.load(AdConfigs.bannerAdConfig().adPlacement)

                    if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                        val exitAdLoader = AdManager.instance.exitAdLoader
                        // Three cases for the shared exit ad. If none exists, it is created,
                        // loaded and set to refresh the list when closed. If it is already loaded,
                        // the list is refreshed now. If it is still loading, only the close
                        // listener is installed.
                        if (exitAdLoader == null) {
                            AdManager.instance.adCloseListener = refreshAction
                            AdManager.instance.exitAdLoader =
                                AdHolder(
                                    BaseApplication.getInstance(),
                                    AdConfigs.interstitialClickConfig().adUnitName
                                )
                            AdManager.instance.exitAdLoader!!.listener =
                                AdLoadedListener()
                            AdManager.instance.exitAdLoader?.load(AdConfigs.interstitialClickConfig().adPlacement)
                        } else if (exitAdLoader.isLoaded()) {
                            refreshInspirationAdapter()
                        } else {
                            AdManager.instance.adCloseListener = refreshAction
                        }
                    }
                } else {
                    refreshInspirationAdapter()
                    binding.promptNativeBannerContainer.visibility = View.GONE
                }
            }
        // With a network, the loading hint is shown. Then, if the stored flag says so (default
        // true), the list is fetched through InspirationFetchHandler; otherwise it is fetched with
        // an empty callback and rendered from inspirationListLiveData. Without a network, the
        // no-connection hint replaces the list.
        if (CountryCodeProvider.isNetworkAvailable(requireContext())) {
            binding.viewHintLoading.visibility = View.VISIBLE
            val needFetch = MMKV.defaultMMKV()
                .decodeBool("pref_need_fetch_insp_from_server", true)
            if (needFetch) {
                viewModel.fetchInspirationList(InspirationFetchHandler(this))
            } else {
                viewModel.fetchInspirationList {}
                viewModel.inspirationListLiveData.observe(viewLifecycleOwner) { loadInspirations(it) }
            }
        } else {
            binding.viewHint.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.ivHint.setImageResource(R.drawable.img_inspirations_default_noconnection)
            binding.tvHint.text = getString(R.string.inspi_hint_no_network)
        }
        // tryAgain is wired after both branches, so it responds in the no-network state as well.
        AppUtils.setOnClickAction(binding.tryAgain, ClickRetryHandler(this))
    }

    /**
     * 引导结束：恢复首页Banner与广告位，隐藏引导层
     */
    fun finishGuide() {
        // Any exception in these steps is printed, and the remaining steps are skipped.
        try {
            if (!isDetached) {
                val context = requireContext()
                // loadHomeBanners returns early while shouldShowCreationGuide() holds, so the
                // banners are loaded here from the cached home data.
                loadHomeBanners(context, viewModel.homeCacheLiveData.value)
                if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                    binding.promptNativeBannerContainer.visibility = View.VISIBLE
                    val loader = bannerAdLoader
                    // Binds the native banner only if it has already loaded; otherwise nothing is
                    // attached here.
                    if (loader != null && loader.isLoaded()) {
                        loader.bind(binding.promptNativeBannerContainer, AdConfigs.bannerAdConfig().adPlacement)
                    }
                }
                binding.guide3Gbv.visibility = View.GONE
                binding.guide3.visibility = View.GONE
                binding.guideOverlayView.visibility = View.GONE
                binding.mainSv.setScrollingEnabled(true)
                // Posted after the overlay is hidden and scrolling is enabled again.
                EventBus.getDefault().post(RefreshGuideEvent(false))
                // Re-evaluates the generate button's alpha and animation for the current prompt
                // and photo.
                updateGenerateState()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing once the fragment has no activity. It logs an img2img event when the strength
     * layout is visible and a txt2img event otherwise, then passes PromptVisibilityHandler and
     * GenerateImageAction to gateCreateArtwork.
     */
    fun onGenerateClick() {
        val activity = activity
        if (activity != null) {
            if (binding.selectPhotoLayout.imgStrengthLayout.visibility == View.VISIBLE) {
                AnalyticsLogger.logFirebaseEvent(null, "img2img_generator_btn_click")
            } else {
                AnalyticsLogger.logFirebaseEvent(null, "txt2img_generator_btn_click")
            }
            gateCreateArtwork(
                activity,
                "Generate",
                null,
                PromptVisibilityHandler(this),
                GenerateImageAction(this)
            )
        }
    }

    /**
     * 点击位置不在两个目标View内时，抖动引导框提示用户
     */
    fun shakeIfTouchOutside(gotItView: TextView, targetView: View, event: MotionEvent, guideLayout: ConstraintLayout) {
        // A touch on either the got-it view or the target view is left alone; any other touch
        // shakes guideLayout. After the first shake creates hintAnimator, later touches restart it
        // only when it is idle, so rapid taps do not stack shakes.
        if (!AppUtils.isTouchInside(gotItView, event.rawX, event.rawY)
            && !AppUtils.isTouchInside(targetView, event.rawX, event.rawY)
        ) {
            val animator = hintAnimator
            if (animator != null) {
                if (!animator.isRunning) {
                    animator.start()
                }
            } else {
                val shakeAnimator = ObjectAnimator.ofFloat(
                    guideLayout, "translationX", 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                )
                shakeAnimator.duration = 1000
                // A repeatCount of 1 plays the 1000 ms shake twice, 2 s in all.
                shakeAnimator.repeatCount = 1
                shakeAnimator.repeatMode = ValueAnimator.RESTART
                shakeAnimator.start()
                hintAnimator = shakeAnimator
            }
        }
    }

    /**
     * Null or empty json shows the no-content hint. Otherwise the json is parsed as a list, and
     * each call installs a fresh vertical InspirationAdapter. Exceptions are swallowed after the
     * loading hint has been hidden.
     */
    fun loadInspirations(cacheBean: InspirationCacheBean?) {
        try {
            binding.viewHintLoading.visibility = View.GONE
            val json = cacheBean?.json
            if (json != null && json.isNotEmpty()) {
                binding.viewHint.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                val list: List<InspirationBean> =
                    Gson().fromJson(json, object : TypeToken<List<InspirationBean>>() {}.type)
                val recyclerView = binding.recyclerView
                recyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                val presentAdapter =
                    InspirationAdapter(InspirationItemClickHandler(this), InspirationTryHandler(this))
                presentAdapter.submitList(list)
                recyclerView.adapter = presentAdapter
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.viewHint.visibility = View.VISIBLE
                binding.ivHint.setImageResource(R.drawable.img_inspirations_default_nocontent)
                binding.tvHint.text = getString(R.string.hint_no_content)
            }
        } catch (e: Exception) {
            // 加载失败时保持当前界面
        }
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
        updateWatchAdVisibility()

        // Resumes the paused loop only when the button is fully enabled (alpha 1, as set by
        // updateGenerateState), so a dimmed button does not start animating.
        if (binding.generateLayout.alpha == 1.0f) {
            if (::animatorSet.isInitialized) {
                animatorSet.resume()
            }
        }
        updateBannerState()
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
        // Pauses rather than cancels, so onResume can continue the loop from where it stopped.
        if (binding.generateLayout.alpha == 1.0f) {
            if (::animatorSet.isInitialized) {
                animatorSet.pause()
            }
        }
        updateBannerState()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visibleToUser = !hidden
        updateBannerState()
    }

    override fun onDestroyView() {
        // The banner is destroyed together with the view; a recreated view gets a new adapter
        // through loadHomeBanners.
        binding.bannerView.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the ad state kept on AdManager.instance so it holds no listener tied to this
        // fragment. Afterwards the generate loop is stopped (listeners are removed first so cancel
        // cannot restart it) and the fragment unregisters from EventBus.
        AdManager.instance.exitAdLoader?.destroy()
        AdManager.instance.exitAdLoader = null
        AdManager.instance.adCloseListener = null
        bannerAdLoader?.destroy()
        bannerAdLoader = null
        AdManager.instance.exitAction = null

        // 取消动画
        if (::animatorSet.isInitialized) {
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        }
        EventBus.getDefault().unregister(this)
        hintAnimator = null
    }

    /*******home banner*******/

    /**
     * 更新Banner运行状态
     * 根据当前可见性与恢复状态，判断Banner是否应该运行并采取相应操作
     */
    fun updateBannerState() {
        try {
            // Returns early if the fragment is detached, the banner is hidden, or it has no
            // adapter or no data; in those cases there is nothing to start or stop.
            if (isDetached) {
                return
            }
            if (binding.bannerView.visibility == View.GONE) {
                return
            }
            val adapter = binding.bannerView.adapter ?: return
            // The cast relies on loadHomeBanners being what sets the adapter, and it always sets a
            // HomeBannerAdapter.
            if ((adapter as HomeBannerAdapter).datas.isEmpty()) {
                return
            }
            // The banner runs only while the fragment is resumed and not hidden. For example,
            // onPause sets isRunning to false, so a running banner is stopped.
            val shouldRun = this.isRunning && this.visibleToUser
            if (shouldRun) {
                this.startBanner()
            } else {
                // 尝试停止Banner，捕获并打印任何异常
                try {
                    if (this.bannerRunning) {
                        this.bannerRunning = false
                        binding.bannerView.stop()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openCamera(context: Context) {
        try {
            AnalyticsLogger.logFirebaseEvent(null, "img2img_camera_click")

            val dir = File(app.util.appStorageDir(context), "pic")
            val file = File(dir, "selectTemp.jpeg")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            // Stored before launch so that the request-101 result can read the file.
            photoPath = file.absolutePath

            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Request code 101 is matched in onActivityResult.
            @Suppress("DEPRECATION")
            this@CreateFragment.startActivityForResult(captureIntent, 101)
        } catch (e: Exception) {
            activity?.let {
                AppUtils.showLongToast(
                    it,
                    getString(R.string.failed)
                )
            }
        }
    }

    /**
     * Moves from guide page 1 to page 2: page 1 is hidden, the shared shake is retargeted to
     * guide2, the keyboard is hidden and DelayedTask is posted on chooseStyleRv. The clicked flag
     * and the current prompt are saved, so onViewCreated can resume at page 2 with the same text.
     */
    fun showGuidePage2() {
        // 第二步
        AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage2_show")
        binding.guide1.visibility = View.GONE
        binding.guide2Gbv.visibility = View.VISIBLE
        binding.allStyleTv.visibility = View.GONE
        // A running shake is cancelled before retargeting, so it does not switch views in the
        // middle of the animation.
        hintAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.target = binding.guide2
        }
        activity?.let { AppUtils.hideKeyboardFromActivity(it) }

        binding.chooseStyleRv.post(DelayedTask(this, 0))

        AppUtils.setOnClickAction(binding.guide2GotIt) {
            // 第二步点击 got it
            AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage2_got")
            showGuidePage3()
        }
        // 保存Prompt
        MMKV.defaultMMKV().encode("pref_main_guide1_clicked", true)
        MMKV.defaultMMKV().encode(
            "pref_main_guide1_prompt",
            (binding.enterPromptEt.text ?: "").toString()
        )
    }

    /**
     * Swaps guide2's views for guide3's, shows allStyleTv again, retargets the shake, posts
     * DeferredTask on the generate container and stores false under
     * pref_should_show_creation_guide.
     */
    fun showGuidePage3() {
        //第三步
        AnalyticsLogger.logFirebaseEvent(null, "text2img_guidepage3_show")

        binding.guide2.visibility = View.GONE
        binding.guide2Gbv.visibility = View.GONE
        binding.allStyleTv.visibility = View.VISIBLE
        binding.guide3Gbv.visibility = View.VISIBLE
        hintAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.target = binding.guide3
        }

        binding.generateLayoutContainer.post(DeferredTask(this, 1))

        AppUtils.setOnClickAction(binding.guide3GotIt, GuideThirdGotItClickListener(this))
        MMKV.defaultMMKV().encode("pref_should_show_creation_guide", false)
    }

    /**
     * Refreshes only while the sheet is showing and its adapter exists, and resets the selection
     * to the first item. Contents are replaced in place, so the adapter keeps the same list
     * object.
     */
    fun updateAllStyles(styleBeans: List<StyleBean>) {
        val dialog = bottomSheetDialog
        if (dialog != null && ::allStyleAdapter.isInitialized && dialog.isShowing) {
            allStyleAdapter.selectedPosition = 0
            allStyleAdapter.items.clear()
            allStyleAdapter.items.addAll(styleBeans)
            allStyleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Needs onViewCreated to have run, because the adapter is lateinit. The selection resets to
     * index 0 and the adapter's list is refilled in place.
     */
    fun updateChooseStyles(styleBeans: List<StyleBean>) {
        chooseStyleAdapter.selectedIndex = 0
        chooseStyleAdapter.styles.clear()
        chooseStyleAdapter.styles.addAll(styleBeans)
        chooseStyleAdapter.notifyDataSetChanged()
    }

    /**
     * Passes the path, the source flag and the selected ratio to ImageCropActivity with
     * startActivity, so no result returns to onActivityResult. validSelectedIndex indexes
     * canvasBeans.
     */
    fun openImageCrop(path: String, isFromCamera: Boolean) {
        val proportion = canvasBeans[chooseCanvasAdapter.validSelectedIndex].proportion
        val intent = Intent(requireContext(), ImageCropActivity::class.java)
        intent.putExtra("image_path", path)
        intent.putExtra("is_from_camera", isFromCamera)
        intent.putExtra("img_proportion", proportion)
        startActivity(intent)
    }

    /**
     * Reports whether the guide overlay is visible, and returns false if reading the binding
     * throws.
     */
    fun isSelectPhotoVisible(): Boolean {
        return try {
            binding.guideOverlayView.visibility == View.VISIBLE
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Null or empty text means no prompt; text made only of whitespace still counts as a prompt.
     */
    fun hasPrompt(): Boolean {
        return binding.enterPromptEt.text?.isNotEmpty() == true
    }

    /**
     * Ignored during the first-run guide and while the fragment is not visible. It acts only when
     * an EditText has focus: a touch outside mainBgv's on-screen rect clears focus and hides the
     * keyboard, while a touch inside keeps typing active.
     */
    fun hideKeyboardOnTouch(ev: MotionEvent) {
        if (shouldShowCreationGuide()) {
            return
        }
        if (!this.isVisible) {
            return
        }
        val v = this.requireActivity().currentFocus
        if (v is EditText) {
            val rect = Rect()
            binding.mainBgv.getGlobalVisibleRect(rect)

            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                v.clearFocus()
                AppUtils.hideKeyboard(requireContext(), v)
            }
        }
    }

    /**
     * Skipped during the guide. A non-empty cache with banners installs a new HomeBannerAdapter
     * and starts it; bannerRunning is set first so startBanner will not start it again. Otherwise
     * any existing adapter gets empty data and is stopped, and the banner area is hidden.
     * Exceptions are printed.
     */
    fun loadHomeBanners(context: Context, cache: HomeCacheBean?) {
        try {
            if (shouldShowCreationGuide()) {
                return
            }
            val json = cache?.json
            if (json != null && json.isNotEmpty()) {
                val bean = Gson().fromJson(json, HomeBean::class.java)
                if (bean.banners.isNotEmpty()) {
                    binding.bannerLayout.visibility = View.VISIBLE
                    val adapter =
                        HomeBannerAdapter(bean.banners, HomeBannerClickHandler(context))
                    bannerRunning = true
                    binding.bannerView.setAdapter(adapter)
                        .setIndicator(binding.indicator, false)
                        .setIndicatorNormalColorRes(R.color.white_a30)
                        .setIndicatorSelectedColorRes(R.color.white)
                        .setIndicatorSpace(AppUtils.dpToPx(8))
                        .setIndicatorWidth(AppUtils.dpToPx(6), AppUtils.dpToPx(12))
                        .setIndicatorHeight(AppUtils.dpToPx(6))
                        .setIndicatorRadius(AppUtils.dpToPx(3))
                        .setBannerGalleryEffect(8, 8, 1f)
                        .start()
                    return
                }
            }
            if (binding.bannerView.adapter != null) {
                binding.bannerView.setDatas(ArrayList<Any>())
                    .stop()
            }
            binding.bannerLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a ratio string to its index in canvasBeans. An unknown ratio falls back to index 0,
     * which is the 1:1 entry, and the list scrolls to it.
     */
    fun selectCanvasProportion(p: String) {
        val proportions: MutableList<String> = ArrayList(canvasBeans.size)
        for (bean in canvasBeans) {
            proportions.add(bean.proportion)
        }
        var index = proportions.indexOf(p)
        if (index == -1) {
            index = 0
        }
        chooseCanvasAdapter.selectedIndex = index
        binding.chooseCanvasRv.scrollToPosition(index)
    }

    /**
     * Starts only if the banner is not already running and part of it is on screen
     * (getLocalVisibleRect returns true). Otherwise the flag stays false, and a later
     * updateBannerState call can try again.
     */
    fun startBanner() {
        try {
            if (bannerRunning) {
                return
            }
            val visible = binding.bannerView.getLocalVisibleRect(Rect())
            if (visible) {
                bannerRunning = true
                binding.bannerView.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds an end listener that restarts the set, which makes it loop. The isRunning guard keeps
     * repeated calls during playback from adding more listeners; after hideGenerateAnimation
     * clears them, the next start adds one listener back.
     */
    fun startGenerateAnimation() {
        if (::animatorSet.isInitialized) {
            if (!animatorSet.isRunning) {
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animatorSet.start()
                    }
                })
                animatorSet.start()
            }
        }
    }

    /**
     * Places the selected style near the middle using an offset of half the screen width minus 50
     * dp. For example, on a 1080 px screen with dpToPx(100) = 300, the item lands 540 - 150 = 390
     * px from the start edge.
     */
    fun scrollToSelectedStyle() {
        val selectIndex = chooseStyleAdapter.selectedIndex
        val layoutManager = binding.chooseStyleRv.layoutManager as LinearLayoutManager
        val recyclerViewCenterX = (AppUtils.getScreenWidth()) / 2
        val defaultLeftMargin = AppUtils.dpToPx(100)
        layoutManager.scrollToPositionWithOffset(
            selectIndex,
            recyclerViewCenterX - defaultLeftMargin / 2
        )
    }

    /**
     * The watch-ad button replaces the generate label only when the user has no subscription, the
     * daily limit is not reached and getRvCountArtwork() is at most 1. For example, a count of 2
     * brings back the plain generate label.
     */
    fun updateWatchAdVisibility() {
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)
            && !GenerateLimiter.isDailyLimitReached()
            && getRvCountArtwork() <= 1
        ) {
            binding.generateTv.visibility = View.GONE
            binding.watchAdBtnLayout.visibility = View.VISIBLE
        } else {
            binding.generateTv.visibility = View.VISIBLE
            binding.watchAdBtnLayout.visibility = View.GONE
        }
    }

    /**
     * Non-OK results, cancels included, are ignored. For request 101 (camera), the file's rotation
     * is corrected in place before cropping. For request 102, the returned intent is passed to
     * CopyPickedImageCoroutine on the IO dispatcher.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 101) {
            try {
                if (BitmapFileSaver.readRotationDegree(photoPath) != 0) {
                    BitmapFileSaver.correctRotation(File(photoPath))
                }
                openImageCrop(photoPath, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 102) {
            try {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Runs off the main thread, in the fragment's lifecycleScope, which cancels
                    // the coroutine when the fragment is destroyed.
                    CopyPickedImageCoroutine(data, this@CreateFragment).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only events with from == 1 are handled. For status 2, the exception name decides the
     * response: FileNotFoundException shows a storage toast, Exception shows a network dialog, and
     * any other value shows the generic failure dialog. Status 6 shows the NSFW dialog; other
     * statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: CreateFailedEvent) {
        if (event.from != 1) {
            return
        }
        val context = requireContext()
        if (event.status == 2) {
            if (event.exception == "FileNotFoundException") {
                AppUtils.showLongToast(requireContext(), getString(R.string.phone_memory_is_insufficient_hint))
            } else {
                val contentText = if (event.exception == "Exception") {
                    R.string.hint_no_network
                } else {
                    R.string.create_failed
                }
                showGenerateConfirm(
                    context,
                    contentText,
                    ShowCreateFailedDialog(event, this, context)
                )
            }
        } else if (event.status == 6) {
            showNsfwDialog(context)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCropCompleteBean(bean: CropCompleteBean) {
        // A null path keeps the current photo, but the ratio is always stored and selected.
        val path = bean.path
        val proportion = bean.proportion
        if (path != null) {
            applyPhoto(path)
        }
        canvasProportion = proportion
        selectCanvasProportion(proportion)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefusePrompt(event: RefreshPromptEvent) {
        // setText also triggers the PromptTextWatcher attached in onViewCreated.
        binding.enterPromptEt.setText(event.prompt)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
        updateWatchAdVisibility()
    }

    /**
     * An empty path clears the photo, shows the add button again and resets the ratio to 1:1.
     * Otherwise the file is decoded and redrawn with 12 dp rounded corners into a new ARGB_8888
     * bitmap the size of the source. In both cases selectedPhoto is stored and the generate button
     * is re-evaluated.
     */
    fun applyPhoto(path: String) {
        if (path.isEmpty()) {
            binding.addImage.visibility = View.VISIBLE
            binding.selectPhotoLayout.imgStrengthLayout.visibility = View.GONE
            photoPath = ""
            selectCanvasProportion(getString(R.string._1_1))
        } else {
            binding.addImage.visibility = View.GONE
            binding.selectPhotoLayout.imgStrengthLayout.visibility = View.VISIBLE
            //图片处理：裁成圆角
            val bitmap = BitmapFactory.decodeFile(path)
            val imageView = binding.selectPhotoLayout.photoImg
            val radius: Float = AppUtils.dpToPx(12).toFloat()
            val dst = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(dst)
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            // The rounded rect is painted first and the bitmap is drawn over it with SRC_IN, so
            // source pixels survive only where the rect was painted and the corners outside the
            // radius stay transparent.
            canvas.drawRoundRect(rectF, radius, radius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
            imageView.setImageBitmap(dst)
        }
        selectedPhoto = path
        updateGenerateState()
    }

    /**
     * With neither a prompt nor a photo, the button is dimmed to 0.15 and the loop stops;
     * otherwise alpha is 1 and the loop starts. onResume and onPause treat alpha == 1 as enabled.
     * When a photo is present, the analytics event is the img2img one.
     */
    fun updateGenerateState() {
        val hasPrompt = this.hasPrompt()
        val hasPhoto = binding.selectPhotoLayout.imgStrengthLayout.visibility == View.VISIBLE
        if (!hasPrompt && !hasPhoto) {
            hideGenerateAnimation()
            binding.generateLayout.alpha = 0.15f
        } else {
            startGenerateAnimation()
            binding.generateLayout.alpha = 1f
        }
        if (hasPhoto) {
            AnalyticsLogger.logFirebaseEvent(null, "img2img_generate_enable")
        } else if (hasPrompt) {
            AnalyticsLogger.logFirebaseEvent(null, "txt2img_generate_enable")
        }
    }

    fun refreshInspirationAdapter() {
        // Redraws the current inspiration rows without new data; does nothing when no adapter is
        // set.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Listeners are removed before cancel, because cancel ends the set and the restart listener
     * from startGenerateAnimation would start it again. The light is hidden and the shake offset
     * is reset to 0.
     */
    fun hideGenerateAnimation() {
        if (::animatorSet.isInitialized) {
            binding.lightIv.visibility = View.GONE
            binding.generateLayoutContainer.translationX = 0f
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        }
    }

    /**
     * 设置引导遮罩的镂空区域和可点击穿透区域，未指定穿透区域时与镂空区域相同
     */
    fun updateGuideRects(cutoutRect: RectF, passThroughRect: RectF?) {
        // invalidate makes the overlay redraw with the new rects.
        val overlay = binding.guideOverlayView
        overlay.cutoutRect = cutoutRect
        overlay.passThroughRect = passThroughRect ?: cutoutRect
        overlay.invalidate()
    }
}
