/*
 * Shows a filter style page whose header grid offers the gallery, the camera, two built-in demo
 * pictures and the user's saved custom photos, and sends the chosen image, together with the style
 * and category ids, to FilterImageCropActivity. Camera and gallery images come back through
 * onActivityResult and are written to one shared temp file in the app storage "filter" folder
 * before cropping. EventBus subscribers handle creation failures, result-screen events and
 * reward-ad requests; they are registered in onCreate and removed in onDestroy. pendingAction
 * links the failure dialog's retry to the reward-ad handler, and inflateBinding builds the view
 * binding by hand.
 */
package ai.art.generator.paint.draw.photo.ui.activity.filter

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ModuleType
import ai.art.generator.paint.draw.photo.model.ClickResultChangeEvent
import ai.art.generator.paint.draw.photo.model.ClickResultCloseEvent
import ai.art.generator.paint.draw.photo.model.CustomPhotoBean
import ai.art.generator.paint.draw.photo.model.FilterCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.FilterPhotoBean
import ai.art.generator.paint.draw.photo.model.NeedTryToShowRVEvent
import app.ui.adapter.FilterPhotoAdapter
import app.ads.AdManager
import app.viewmodel.saveBuildInPhotoToCache
import app.ui.base.BannerAdActivity
import billing.ProductDetailsHelper
import app.ui.binding.HeaderIncludeBinding
import app.ui.binding.ItemRowBinding
import app.ui.binding.TabContainerBinding
import app.filter.FilterNameSetter
import app.filter.StyleListLoadedCallback
import app.util.gateFeature
import app.util.setShouldOpenCameraSetting
import app.util.showGenerateConfirm
import app.util.showNsfwDialog
import app.util.showRewardAdForModule
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BitmapFileSaver
import app.util.PermissionRequester
import app.viewmodel.FilterDetailViewModel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV

import java.io.File

import app.util.appStorageDir

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the state of one visit: the ids read from the launch intent, the path of the last captured
 * or picked image, and the retry action kept for the reward-ad flow.
 */
class FilterDetailActivity : BannerAdActivity<TabContainerBinding>() {

    private val viewModel by viewModels<FilterDetailViewModel>()
    private lateinit var photoAdapter: FilterPhotoAdapter
    /**
     * Set only in the failure dialog's positive callback and read by onNeedTryToShowRVEvent.
     * Nothing here clears it, so a later reward-ad event reuses the last retry action.
     */
    var pendingAction: (() -> Unit)? = null

    /** The pager's current style index (the start index until the user swipes). */
    var currentStyleIndex = 0
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. The result code is ignored; only the current camera
     * permission decides whether the camera opens.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 从设置页面返回后，如果存在相机权限，自动打开相机
        if (AppUtils.hasCameraPermission(this)) {
            launchCamera(this)
        }
    }

    /**
     * Absolute path of the camera target, or the copied gallery file. Both use the same
     * filterTemp.jpeg, so each new capture or pick overwrites the previous one.
     */
    var tempImagePath = ""
    private var cateId = ""
    var styleId = ""
    /**
     * Copy of styleId taken at entry. openImageCrop compares against it, so the hotspot flag only
     * travels while the user is still on the style they arrived with.
     */
    private var initialStyleId = ""
    var styleDisplayName = ""
    /**
     * Comes from the launch intent. onClickResultChangeEvent turns it off for the rest of the
     * visit.
     */
    private var fromHotspot: Boolean = false

    /**
     * The adapter must be assigned before updatePhotoList runs and before the observer can fire,
     * because photoAdapter is lateinit and would throw if read first.
     */
    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(
            analyticsLogParms = null,
            eventName = "filter_style_page_show"
        )

        // 设置工具栏
        binding.toolbarInclude.leftIcon.setImageResource(R.drawable.ic_common_bg_return)
        AppUtils.setOnClickAction(binding.toolbarInclude.leftIcon) { onBackPressed() }

        // 初始化适配器
        val keepLayoutManager = GridLayoutManager(this, 4)
        // Four columns, and no span size lookup is set, so the four fixed tiles fill the first row
        // and custom photos start on the second.
        binding.headerInclude.selectPhotoRv.layoutManager = keepLayoutManager
        photoAdapter = FilterPhotoAdapter(
            object : FilterPhotoAdapter.FilterClickListener {
                override fun onDemoClick(item: FilterPhotoBean) {
                    AnalyticsLogger.logFirebaseEvent(
                        analyticsLogParms = null,
                        eventName = "filter_style_demo_click"
                    )
                    // Only the built-in demo tiles carry a resId; a null id or an unloadable
                    // drawable ends the click silently.
                    val resId = item.resId
                    if (resId != null) {
                        val drawable = ContextCompat.getDrawable(this@FilterDetailActivity, resId)
                        if (drawable != null) {
                            // The demo uses its own filterDemoTemp.jpeg, so tapping a demo never
                            // overwrites the camera or gallery file held in tempImagePath.
                            val cacheDir = File(appStorageDir(this@FilterDetailActivity), "filter")
                            val demoFile = File(cacheDir, "filterDemoTemp.jpeg")
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs()
                            }
                            // Saving the drawable and any step after it are left to
                            // saveBuildInPhotoToCache; this handler does not open the crop screen
                            // itself.
                            this@FilterDetailActivity
                                .viewModel
                                .saveBuildInPhotoToCache(
                                    this@FilterDetailActivity,
                                    drawable,
                                    demoFile,
                                    FilterNameSetter(this@FilterDetailActivity)
                                )
                        }
                    }
                }

                override fun onGalleryClick(item: FilterPhotoBean) {
                    AnalyticsLogger.logFirebaseEvent(
                        analyticsLogParms = null,
                        eventName = "filter_style_photos_click"
                    )
                    try {
                        // 从相册选择
                        val intent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            Intent("android.intent.action.GET_CONTENT")
                        } else {
                            Intent("android.intent.action.PICK")
                        }
                        intent.type = "image/*"
                        // Request code 102 is matched by the gallery branch of onActivityResult.
                        startActivityForResult(intent, 102)
                    } catch (e: Exception) {
                        AppUtils.showLongToast(
                            this@FilterDetailActivity,
                            getString(R.string.failed)
                        )
                    }
                }

                override fun onCameraClick(item: FilterPhotoBean) {
                    AnalyticsLogger.logFirebaseEvent(
                        analyticsLogParms = null,
                        eventName = "filter_style_camera_click"
                    )
                    if (AppUtils.hasCameraPermission(this@FilterDetailActivity)) {
                        // 已授予权限，打开相机
                        launchCamera(this@FilterDetailActivity)
                    } else {
                        // 未授予权限，检查权限引导标记
                        val shouldOpenSetting =
                            MMKV.defaultMMKV()
                                .decodeBool("pref_should_open_camera_setting", false)
                        // The flag starts false, so the first tap asks for the permission
                        // normally. A rejection sets it to true, so the next tap without
                        // permission goes to the system settings page, and a later grant resets it
                        // to false.
                        if (!shouldOpenSetting) {
                            // 正常请求权限
                            val requester =
                                PermissionRequester.Factory.create(this@FilterDetailActivity)
                            // On a grant the camera opens at once, so the user does not have to
                            // tap again.
                            requester.onResult = { granted ->
                                if (granted) {
                                    setShouldOpenCameraSetting(false)
                                    // 权限授予成功后，自动打开相机
                                    launchCamera(this@FilterDetailActivity)
                                }
                            }
                            requester.onRejected = {
                                // 权限被拒绝，设置权限引导标记
                                setShouldOpenCameraSetting(true)
                            }
                            requester.requestPermission(Manifest.permission.CAMERA)
                        } else {
                            // 权限引导已触发，跳转到系统设置页面
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data = Uri.fromParts("package", packageName, null)
                                }
                            // settingsLauncher reopens the camera on return only if the permission
                            // was granted in settings.
                            settingsLauncher.launch(intent)
                        }
                    }
                }

                override fun onOtherClick(item: FilterPhotoBean) {
                    AnalyticsLogger.logFirebaseEvent(
                        analyticsLogParms = null,
                        eventName = "filter_style_pic_click"
                    )
                    // 其他照片（用户自定义照片）点击时跳转到裁剪界面
                    val imagePath = item.imagePath
                    val proportion = item.proportion
                    // Custom photos pass their stored proportion; the camera and gallery paths
                    // pass an empty string instead.
                    openImageCrop(imagePath, proportion)
                }

                override fun onDeleteClick(item: FilterPhotoBean) {
                    // The grid only changes when customPhotoBeans emits a new list; this call does
                    // not touch the adapter.
                    viewModel.deleteCustomPhoto(item.id)
                }
            }
        )
        binding.headerInclude.selectPhotoRv.adapter = photoAdapter
        // Shows just the four fixed tiles until the view model's list arrives. The observer then
        // rebuilds the grid from each non-null list and ignores null, which keeps the previous
        // items.
        updatePhotoList(null)

        // 监听数据变化
        viewModel.customPhotoBeans.observe(this, Observer { list ->
            list?.let { updatePhotoList(it) }
        })

        // 获取传递的参数
        cateId = intent.getStringExtra("filter_cate_id") ?: ""
        // A missing extra becomes an empty string, never null, so the later putExtra calls and
        // comparisons always get a value.
        styleId = intent.getStringExtra("filter_sty_id") ?: ""
        styleDisplayName = intent.getStringExtra("filter_sty_display") ?: ""
        fromHotspot = intent.getBooleanExtra("is_from_hotspot", false)

        // 保存最初进入的styleId
        initialStyleId = styleId
        // initialStyleId is captured before the style list starts loading in the background.
        viewModel.loadStyleListInBackground(
            StyleListLoadedCallback(this, initialStyleId),
            cateId
        )
    }

    /**
     * The order matters: updatePhotoList picks a type by index, so the first four constants pair
     * with the album, camera and two demo images in that order. OTHER is only given to custom
     * photos.
     */
    enum class FilterPhotoType {
        GALLERY, CAMERA, MAN, GIRL, OTHER
    }

    /**
     * Creates the "filter" folder if needed and points the capture intent at filterTemp.jpeg. Any
     * failure, such as no camera app, ends in a failure toast.
     */
    fun launchCamera(context: Context) {
        try {
            val cacheDir = File(
                appStorageDir(
                    context
                ), "filter"
            )
            val tempTargetFile = File(cacheDir, "filterTemp.jpeg")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    tempTargetFile
                )
            } else {
                Uri.fromFile(tempTargetFile)
            }

            // Stored before the camera starts, because the capture result intent does not carry
            // the path and the 101 branch reads it from here.
            tempImagePath = tempTargetFile.absolutePath
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Request code 101 is matched by the camera branch of onActivityResult.
            startActivityForResult(intent, 101)
        } catch (e: Exception) {
            AppUtils.showLongToast(this, getString(R.string.failed))
        }
    }

    /**
     * Passes the current styleId, which can differ from the entry style, and forwards the
     * proportion as given, null included.
     */
    fun openImageCrop(imagePath: String?, proportion: String?) {
        val intent = Intent(this, FilterImageCropActivity::class.java)
        intent.putExtra("image_path", imagePath)
        intent.putExtra("filter_sty_id", styleId)
        intent.putExtra("filter_cate_id", cateId)
        intent.putExtra("filter_sty_display", styleDisplayName)
        intent.putExtra("img_proportion", proportion)
        // Example: entered from a hotspot with style "a"; if styleId is still "a" this is true,
        // but once styleId becomes "b", or a ClickResultChangeEvent cleared fromHotspot, it is
        // false.
        intent.putExtra("is_from_hotspot", fromHotspot && initialStyleId == styleId)
        startActivity(intent)
    }

    /**
     * Rebuilds the whole list on each call: the four fixed tiles first, then one OTHER tile per
     * custom photo, in the order given.
     */
    private fun updatePhotoList(customPhotoList: List<CustomPhotoBean>?) {
        val photoList = mutableListOf<FilterPhotoBean>()

        val photoTypes = FilterPhotoType.values()
        val imageResources = listOf(
            R.drawable.ic_filter_common_album,
            R.drawable.ic_filter_common_camera,
            R.drawable.img_popup_example2_expand,
            R.drawable.img_popup_example3_expand
        )

        val nameResources = listOf(
            R.string.photos,
            R.string.camera,
            R.string.demo,
            R.string.demo
        )

        // Indexes 0 to 3 map to GALLERY, CAMERA, MAN and GIRL; with five enum values the modulo
        // never wraps here. nameResources is read with the same index, so it must be at least as
        // long as imageResources.
        imageResources.forEachIndexed { index, resId ->
            val newPhotoType = photoTypes[index % photoTypes.size]
            photoList.add(
                FilterPhotoBean(
                    type = newPhotoType,
                    resId = resId,
                    textId = nameResources[index]
                )
            )
        }

        // A null list, as on the first call, adds nothing, leaving only the fixed tiles.
        customPhotoList?.forEach { customPhoto ->
            photoList.add(
                FilterPhotoBean(
                    id = customPhoto.id,
                    type = FilterPhotoType.OTHER,
                    imagePath = customPhoto.photosPath,
                    proportion = customPhoto.proportion
                )
            )
        }
        // Clearing and refilling the shared items list, then a full notifyDataSetChanged, replaces
        // everything rather than animating individual changes.
        photoAdapter.items.clear()
        photoAdapter.items.addAll(photoList)
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Runs on the IO dispatcher and copies the picked content into filterTemp.jpeg, so the crop
     * screen gets a plain file path instead of a content URI.
     */
    private suspend fun handleImagePickResult(data: Intent?) {
        try {
            // A missing URI or an unopenable stream returns with no toast and no crop screen.
            val uri = data?.data ?: return
            val inputStream = contentResolver?.openInputStream(uri) ?: return

            val cacheDir = File(appStorageDir(this), "filter")
            val targetFile = File(cacheDir, "filterTemp.jpeg")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Both streams are closed by use even when a read or write throws. The copy uses 1 KB
            // chunks, so a 2,500 byte image takes writes of 1024, 1024 and 452 bytes.
            inputStream.use { input ->
                targetFile.outputStream().use { output ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        // read returns -1 at end of stream; a read of 0 also ends the loop.
                        if (read <= 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                }
            }
            tempImagePath = targetFile.path
            // Starting an activity and showing a toast are done back on the main thread.
            withContext(Dispatchers.Main) {
                openImageCrop(targetFile.path, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                AppUtils.showLongToast(this@FilterDetailActivity, getString(R.string.load_img_failed))
            }
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("This method has been deprecated in favor of using the Activity Result API\n      which brings increased type safety via an {@link ActivityResultContract} and the prebuilt\n      contracts for common intents available in\n      {@link androidx.activity.result.contract.ActivityResultContracts}, provides hooks for\n      testing, and allow receiving results in separate, testable classes independent from your\n      activity. Use\n      {@link #registerForActivityResult(ActivityResultContract, ActivityResultCallback)}\n      with the appropriate {@link ActivityResultContract} and handling the result in the\n      {@link ActivityResultCallback#onActivityResult(Object) callback}.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or pick returns here, so neither branch runs and nothing from it
        // reaches the crop screen.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            101 -> {
                try {
                    // correctRotation is applied only when readRotationDegree reports a nonzero
                    // angle for the captured file; the crop screen opens either way unless one of
                    // these calls throws.
                    if (BitmapFileSaver.readRotationDegree(tempImagePath) != 0) {
                        BitmapFileSaver.correctRotation(File(tempImagePath))
                    }
                    openImageCrop(tempImagePath, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            102 -> {
                try {
                    // The try only covers starting the coroutine; failures inside it are caught by
                    // handleImagePickResult itself. lifecycleScope cancels the work if the
                    // activity is destroyed first.
                    lifecycleScope.launch(Dispatchers.IO) {
                        handleImagePickResult(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // ==================== EventBus handlers ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must pair with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice and keeps a reference to it until unregistered.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the interstitial listener, which holds this screen, when the page goes away.
        AdManager.instance.adListener = null
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickResultChangeEvent(event: ClickResultChangeEvent) {
        // After this, openImageCrop always sends false for is_from_hotspot for the rest of the
        // visit.
        fromHotspot = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickResultCloseEvent(event: ClickResultCloseEvent) {
        // Closes this page when the result screen reports it was closed.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: FilterCreateFailedEvent) {
        // Events whose from value is not 5 are ignored. Of the rest, status 2 shows a failure
        // message and status 6 the NSFW dialog; other statuses do nothing.
        if (event.from != 5) return
        if (event.status == 2) {
            // 失败：展示失败弹框，用户确认后在回调中执行 gate + retry
            if (event.exception == "FileNotFoundException") {
                AppUtils.showShortToast(
                    this,
                    getString(R.string.phone_memory_is_insufficient_hint)
                )
            } else {
                val copyEvent = event
                // The exact name "Exception" picks the no-network text, and any other name picks
                // create_failed. Only the positive button stores the retry action and passes it to
                // gateFeature.
                showGenerateConfirm(
                    this,
                    if (copyEvent.exception == "Exception") R.string.hint_no_network else R.string.create_failed,
                    positiveCallback = {
                        val action = RetryFilterAction(this, copyEvent)
                        pendingAction = action
                        gateFeature(
                            this,
                            "",
                            6,
                            action
                        )
                    }
                )
            }
        } else if (event.status == 6) {
            showNsfwDialog(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedTryToShowRVEvent(event: NeedTryToShowRVEvent) {
        if (event.from != 6) return
        // Does nothing when no retry has been stored yet. With an active subscription the ad is
        // skipped and the stored action is not run here.
        pendingAction?.let {
            if (!AppUtils.hasActiveSubscription(ProductDetailsHelper)) {
                showRewardAdForModule(this, ModuleType.MODULE_SWAP_FILTER_PRO, it)
            }
        }
    }

    override fun inflateBinding(): TabContainerBinding {
        // Inflated with no parent, so the root's layout params are not applied from a container
        // here.
        val view = layoutInflater.inflate(R.layout.activity_filter_detail, null, false)
        // Id of the first missing view, reported in the exception below
        var missingId = R.id.add_photo_layout
        // Each check below moves missingId or missingChildId to the next required view, so the
        // exception names the first one not found.
        val addPhotoLayout = ViewBindings.findChildViewById<View>(view, R.id.add_photo_layout)
        if (addPhotoLayout != null) {
            var missingChildId = R.id.select_photo_rv
            val selectPhotoRv = ViewBindings.findChildViewById<RecyclerView>(addPhotoLayout, R.id.select_photo_rv)
            if (selectPhotoRv != null) {
                missingChildId = R.id.title
                // The title view is required but not kept; HeaderIncludeBinding receives only the
                // layout and the RecyclerView.
                if (ViewBindings.findChildViewById<TextView>(addPhotoLayout, R.id.title) != null) {
                    val headerInclude = HeaderIncludeBinding(addPhotoLayout as ConstraintLayout, selectPhotoRv)
                    missingId = R.id.guideline_half
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_half) != null) {
                        missingId = R.id.indicator
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.indicator) != null) {
                            missingId = R.id.main_toolbar
                            val mainToolbar = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
                            if (mainToolbar != null) {
                                val toolbarInclude = ItemRowBinding.bind(mainToolbar)
                                missingId = R.id.tab_layout
                                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                                if (tabLayout != null) {
                                    missingId = R.id.vp2
                                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp2)
                                    if (viewPager != null) {
                                        return TabContainerBinding(
                                            view as ConstraintLayout,
                                            headerInclude,
                                            toolbarInclude,
                                            tabLayout,
                                            viewPager
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Reached when a view below add_photo_layout's children is missing. For
                    // example, with no tab_layout, missingId holds tab_layout and that name is
                    // reported.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
            // Reached when select_photo_rv or title is missing inside add_photo_layout; the name
            // comes from missingChildId.
            val resourceName = addPhotoLayout.resources.getResourceName(missingChildId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when add_photo_layout itself is missing, so missingId still holds its id.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
