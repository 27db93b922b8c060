/*
 * Guides the user through choosing 10 to 20 photos for the avatar type passed in the "type" extra,
 * then checks each chosen photo for a face before moving to the next screen. initViews reads that
 * type and fills the title, progress and sample lists, and its button leads through the storage
 * permission or the settings page to openGalleryPicker. The picker's result arrives in
 * onActivityResult, which resets the shared state and starts checkPhotoInfo on the IO dispatcher.
 * Each check reports to onPhotoProcessed on the main thread, and that method finishes the run.
 * selectedMedia, validPhotoPaths and processedCount are shared by these steps, and resumed with
 * pendingNavigation lets onResume make a navigation that was held back.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import adapter.SampleImageAdapter
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.model.FinishPageEvent
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import app.util.AnalyticsLogger as EventLogger
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBindingActivity as BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.dialog.AAGRemindDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.widget.MediumBoldTextView
import app.ui.binding.ActivityPassPhotoGuideBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import engine.GlideEngine
import engine.ImageCompressEngine
import engine.SandboxFileEngine
import app.util.faceRecognition
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.PermissionRequester
import app.util.onDenied
import app.util.request
import util.SelectionHelper
import util.addLinkSpan
import app.util.AppUtils.getScreenWidth as screenWidth
import app.util.AppUtils.setOnClickAction as singleClick
import app.util.AppUtils.storagePermissions

class PassPhotoGuideActivity : BaseActivity<ActivityPassPhotoGuideBinding>() {

    /**
     * Tag for the Log call made when the picker is cancelled.
     */
    private val logTag = "PictureSelectorTag"

    // photos that passed face recognition
    val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Holds the path of each photo in selectedMedia, in the same order. On success it is turned
     * into a JSON array and stored in SharedAvatarBean.
     */
    val validPhotoPaths = ArrayList<String>()

    /**
     * Always one more than the number of photos checked in the current run. onActivityResult
     * resets it to 1 before recognition starts.
     */
    private var processedCount = 1
    /**
     * Stays -1 until initViews reads the "type" extra, and it is compared against AvatarType
     * ordinals throughout. If no extra was passed, none of the type branches match.
     */
    private var avatarType = -1

    /**
     * It is lateinit because a job exists only after the first picker result, so every use first
     * checks isInitialized.
     */
    private lateinit var faceRecognitionJob: Job
    /**
     * It is assigned inside a runnable posted from initViews, so the lifecycle methods check
     * isInitialized before using it.
     */
    private lateinit var animatorSet: AnimatorSet

    /**
     * The progress dialog for one recognition run. Dismissing it cancels faceRecognitionJob.
     */
    private var importDialog: AAGRemindDialog? = null
    /**
     * Is kept so that a second dialog is not stacked over one that is still showing.
     */
    private var invalidPhotosDialog: AlertDialog? = null

    /**
     * Handles the return from the app settings screen. The result code is ignored, and the
     * permission counts as granted once SelectionHelper.shouldOpenSettings() returns false.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleStoragePermissionResult(!SelectionHelper.shouldOpenSettings(), fromSettings = true)
        }

    // called for every photo the face recognition has checked
    fun onPhotoProcessed(totalCount: Int) {
        // The counter is raised before it is shown. With the starting value of 1, the first report
        // displays 2 and the run is complete after totalCount reports.
        processedCount++
        importDialog?.setContent(
            getString(com.luck.picture.lib.R.string.x_x, "$processedCount", "$totalCount")
        )
        // This is true exactly on the last report. For example, with 12 photos processedCount
        // reaches 13 on the twelfth call, and 13 - 1 equals 12.
        if (processedCount - 1 == totalCount) {
            importDialog?.dismiss()
            // At least 10 photos with a face are needed to go on, which matches the picker's
            // minimum of 10. Otherwise the invalid-photos dialog is shown.
            if (selectedMedia.size >= 10) {
                EventLogger.logEvent("avatars_select_pic_succeed")
                if (avatarType == AvatarType.PERSON.ordinal) {
                    EventLogger.logEvent("avatars_select_person_pic_succeed")
                } else if (avatarType == AvatarType.COUPLE.ordinal) {
                    EventLogger.logEvent("avatars_select_couple_pic_succeed")
                } else if (avatarType == AvatarType.CAT.ordinal) {
                    EventLogger.logEvent("avatars_select_cat_pic_succeed")
                } else if (avatarType == AvatarType.DOG.ordinal) {
                    EventLogger.logEvent("avatars_select_dog_pic_succeed")
                }
                // Only the paths of photos with a face reach SharedAvatarBean, and the next screen
                // gets nothing from this activity except the type extra.
                val photosPath = Gson().toJson(validPhotoPaths)
                SharedAvatarBean.avatarBean.photosPath = photosPath
                // Clearing this list means the next picker session, which preselects
                // selectedMedia, opens with nothing selected.
                selectedMedia.clear()
                pendingNavigation = true
                // navigate now only when the page is visible, otherwise onResume does it
                if (resumed) {
                    pendingNavigation = false
                    // PERSON goes to SelectSexActivity. Every other value goes to
                    // OnetimePurchaseActivity, including -1.
                    val intent = if (avatarType == AvatarType.PERSON.ordinal) {
                        Intent(this, SelectSexActivity::class.java)
                    } else {
                        Intent(this, OnetimePurchaseActivity::class.java)
                    }
                    intent.putExtra("type", avatarType)
                    startActivity(intent)
                }
            } else {
                EventLogger.logEvent("avatars_select_no_face_show")
                // The title counts the photos without a face. For example, 15 picked with 8 kept
                // shows 7.
                val title = getString(
                    com.luck.picture.lib.R.string.invalid_tips_title,
                    "${totalCount - selectedMedia.size}"
                )
                val content = getString(com.luck.picture.lib.R.string.invalid_tips_des)
                // Showing a dialog on a destroyed activity would fail, so the dialog is skipped
                // once the activity is gone. Any other exception from building it is only printed.
                if (!ActivityCompatHelper.isDestroy(this)) {
                    try {
                        if (invalidPhotosDialog == null || !invalidPhotosDialog!!.isShowing) {
                            val view = LayoutInflater.from(this).inflate(R.layout.dialog_invalid_photos, null)
                            view.findViewById<MediumBoldTextView>(R.id.btn_confirm).setOnClickListener {
                                invalidPhotosDialog?.dismiss()
                            }
                            view.findViewById<MediumBoldTextView>(R.id.tv_title).text = title
                            view.findViewById<MediumBoldTextView>(R.id.tv_content).text = content
                            val dialog = MaterialAlertDialogBuilder(this).setView(view).create()
                            // The window background is made transparent so that only the inflated
                            // layout draws the dialog's look.
                            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                            val params: WindowManager.LayoutParams? = dialog.window?.attributes
                            // The width is 80% of the screen. On a screen 1080 px wide this gives
                            // 864 px.
                            params?.width = (screenWidth() * 0.8).toInt()
                            invalidPhotosDialog = dialog
                            dialog.setCanceledOnTouchOutside(false)
                            // Consuming the back key's release when it was not cancelled keeps the
                            // dialog open. Every other key passes through, so only btn_confirm
                            // closes it.
                            invalidPhotosDialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                                    return@OnKeyListener true
                                }
                                false
                            })
                            invalidPhotosDialog?.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // function to handle the result of the storage permission request
    private fun handleStoragePermissionResult(granted: Boolean, fromSettings: Boolean) {
        // A denial ends here with no logging. The user can tap the select button again.
        if (!granted) return
        if (fromSettings) {
            EventLogger.logEvent("storagepage_set_success")
        } else {
            EventLogger.logEvent("storagepage_grant_success")
        }
        EventLogger.logEvent("storage_apply_success_all")
        // This clears the stored denial before the picker opens, so that later taps on the select
        // button use the runtime request path instead of the settings page.
        SelectionHelper.markStorageDenied(false)
        openGalleryPicker()
    }

    // function to open the PictureSelector Gallery
    private fun openGalleryPicker() {
        // Styles the picker's number badges, preview gallery and send or select buttons with
        // library and app resources. It has no effect on what gets selected.
        val selectMainStyle = SelectMainStyle().apply {
            isSelectNumberStyle = true
            isPreviewSelectNumberStyle = false
            isPreviewDisplaySelectGallery = true
            setSelectBackground(com.luck.picture.lib.R.drawable.ps_default_num_selector)
            setPreviewSelectBackground(com.luck.picture.lib.R.drawable.ps_preview_checkbox_selector)
            setSelectNormalBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_normal_bg)
            setSelectNormalTextColor(
                ContextCompat.getColor(
                    this@PassPhotoGuideActivity,
                    com.luck.picture.lib.R.color.ps_color_53575e
                )
            )
            selectNormalText = getString(com.luck.picture.lib.R.string.ps_send)
            adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
            adapterPreviewGalleryItemSize = DensityUtil.dip2px(this@PassPhotoGuideActivity, 52f)
            previewSelectText = getString(com.luck.picture.lib.R.string.ps_select)
            previewSelectTextSize = 14
            previewSelectTextColor = ContextCompat.getColor(
                this@PassPhotoGuideActivity,
                R.color.white
            )
            previewSelectMarginRight = DensityUtil.dip2px(this@PassPhotoGuideActivity, 6f)
            selectBackgroundResources = com.luck.picture.lib.R.drawable.ps_select_complete_bg
            selectTextColor =
                ContextCompat.getColor(this@PassPhotoGuideActivity, R.color.white)
            mainListBackgroundColor =
                ContextCompat.getColor(this@PassPhotoGuideActivity, R.color.main_color)
        }
        val selectorStyle = PictureSelectorStyle().apply { setSelectMainStyle(selectMainStyle) }
        val imageEngine = GlideEngine.InstanceHolder.instance
        // The picker shows images only, with no camera tile. Its limits of 10 to 20 match the
        // threshold in onPhotoProcessed, and it opens with selectedMedia preselected. The result
        // comes back through onActivityResult under REQUEST_SELECT_PHOTOS.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(imageEngine)
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .isDisplayCamera(false)
            .setSelectorUIStyle(selectorStyle)
            .isFastSlidingSelect(true)
            .isMaxSelectEnabledMask(true)
            .setMinSelectNum(10)
            .setMaxSelectNum(20)
            .setSelectedData(selectedMedia)
            .forResult(REQUEST_SELECT_PHOTOS)
    }

    /**
     * Is true only between onResume and onPause. onPhotoProcessed checks it to decide whether it
     * may start the next activity right away.
     */
    private var resumed = false
    /**
     * Set when a run succeeds while the activity is not resumed. onResume then clears it and makes
     * the held-back navigation.
     */
    private var pendingNavigation = false

    private fun updateProgress(maxCount: Int) {
        // The step text and the bar both start at 1 of maxCount. initViews passes 3 for PERSON and
        // 2 for the other known types.
        binding.progressText.text = getString(R.string.pass_photo_progress, "1", "$maxCount")
        binding.progressBar.max = maxCount
        binding.progressBar.progress = 1
    }


    /**
     * Checks each picked photo for a face, on the calling dispatcher: a photo with a face is kept
     * in selectedMedia and its path in validPhotoPaths; one without is left out. Each photo done
     * is reported to onPhotoProcessed on the main thread.
     */
    private suspend fun checkPhotoInfo(list: ArrayList<LocalMedia>, totalCount: Int) {
        for (media in list) {
            val path = media.availablePath
            // Content URIs are parsed as they are, and any other path is wrapped as a file URI for
            // faceRecognition.
            val uri = if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path))
            val faces = faceRecognition(this, uri)
            // The lists and the dialog are changed on the main thread, while only recognition runs
            // on IO. Because withContext is a cancellation point, a cancelled job reports no more
            // photos.
            withContext(Dispatchers.Main) {
                if (faces.isNotEmpty()) {
                    selectedMedia.add(media)
                    validPhotoPaths.add(path)
                }
                onPhotoProcessed(totalCount)
            }
        }
    }

    private fun cancelFaceRecognitionJob() {
        // The lateinit check avoids an exception when nothing has been picked yet. Only an active
        // job is cancelled.
        if (::faceRecognitionJob.isInitialized) {
            if (faceRecognitionJob.isActive) {
                faceRecognitionJob.cancel()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> if (requestCode == REQUEST_SELECT_PHOTOS) {
                // An empty result list is ignored and leaves the previous state as it was.
                val resultList = PictureSelector.obtainSelectorList(data)
                if (resultList.isNotEmpty()) {

                    // Every new run starts from a clean state: kept photos, paths, shared avatar
                    // data and the counter all start over. This reset must happen before the job
                    // launches, because checkPhotoInfo appends to these lists.
                    selectedMedia.clear()
                    validPhotoPaths.clear()
                    SharedAvatarBean.reset()
                    processedCount = 1
                    // The size is taken once and passed down, so every call to onPhotoProcessed
                    // compares against the same total.
                    val totalCount = resultList.size
                    val title = getString(com.luck.picture.lib.R.string.importing_photos)
                    val content = getString(com.luck.picture.lib.R.string.x_x, "$processedCount", "${resultList.size}")
                    if (!ActivityCompatHelper.isDestroy(this)) {
                        try {
                            // A dialog that is already showing is kept as it is, and a new one is
                            // built only when none is showing.
                            if (importDialog == null || !importDialog!!.isShowing) {
                                importDialog = AAGRemindDialog.buildDialog(this, title, content)
                                importDialog?.setButtonText(getString(R.string.cancel))
                                importDialog?.setCanceledOnTouchOutside(false)
                                // closing the import dialog stops the face recognition
                                importDialog?.setOnDismissListener {
                                    cancelFaceRecognitionJob()
                                }
                                // Consuming the back key's release keeps the import dialog from
                                // closing through back. The dismiss listener then cancels the job
                                // only when the dialog is actually dismissed.
                                importDialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                                        return@OnKeyListener true
                                    }
                                    false
                                })
                                importDialog?.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A job from an earlier run is cancelled first, so two runs never add to the
                    // same lists.
                    cancelFaceRecognitionJob()
                    // The job is tied to lifecycleScope, so it also stops when the activity is
                    // destroyed.
                    faceRecognitionJob = lifecycleScope.launch(Dispatchers.IO) {
                        checkPhotoInfo(resultList, totalCount)
                    }
                }
            }

            RESULT_CANCELED -> {
                Log.i(logTag, "onActivityResult PictureSelector Cancel")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration allows FinishPageEvent to close this screen. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancelling first stops any remaining photo reports from reaching a destroyed activity.
        cancelFaceRecognitionJob()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (::animatorSet.isInitialized) {
            // Stops the endless pulse animation started in initViews.
            animatorSet.cancel()
        }
    }

    /**
     * The handler runs on the main thread, so finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishPageEvent(event: FinishPageEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        if (::animatorSet.isInitialized) {
            // The pulse is paused while the screen is hidden and resumed in onResume.
            if (animatorSet.isRunning) animatorSet.pause()
        }
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        if (::animatorSet.isInitialized) {
            if (animatorSet.isPaused) animatorSet.resume()
        }
        resumed = true
        // Finishes a successful run that ended while the activity was not resumed. The same
        // type-based choice of destination is used as in onPhotoProcessed.
        if (pendingNavigation) {
            pendingNavigation = false
            val intent = if (avatarType == AvatarType.PERSON.ordinal) {
                Intent(this, SelectSexActivity::class.java)
            } else {
                Intent(this, OnetimePurchaseActivity::class.java)
            }
            intent.putExtra("type", avatarType)
            startActivity(intent)
        }
    }

    override fun inflateBinding(): ActivityPassPhotoGuideBinding {
        val view = layoutInflater.inflate(R.layout.activity_pass_photo_guide, null, false)
        // id always holds the last view looked up, so when a lookup fails the error names that
        // view.
        var id = R.id.guide_progress
        run {
            // Any missing child leaves the run block early and falls through to the exception
            // below. Only when every view is found does the method return the binding.
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = R.id.iv_guide_tip
            val guideImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.main_toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val mainToolbar = ToolbarBinding.bind(toolbarView)
            id = R.id.tv_subtitle
            val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.top_list
            val topList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.select_10_20_photos_tv
            val select1020PhotosTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.privacy_text
            val privacyText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.progress_card
            val progressCard = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.progress_text
            val progressText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.top_list_title
            val topListTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.bottom_list_title
            val bottomListTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.bottom_list
            val bottomList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.tv_action
            val tvAction = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, and the toolbar is bound through its own
            // binding class.
            return ActivityPassPhotoGuideBinding(
                view as ConstraintLayout, progressBar, guideImage, mainToolbar,
                tvSubtitle, topList, select1020PhotosTv, privacyText, progressCard, progressText,
                topListTitle, bottomListTitle, bottomList, tvAction
            )
        }
        // a required child view is missing from the layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        EventLogger.logEvent("avatars_select_pic_page_show")
        with(binding) {
            // Gives the toolbar's first left icon a close image. Tapping it finishes the activity.
            mainToolbar.leftIcon1.setImageResource(R.drawable.ic_close)
            mainToolbar.leftIcon1.run {
                singleClick { finish() }
            }
            // TextView 支持点击事件
            val str = getString(R.string.uploaded_photos)
            val spString = SpannableString(str)
            // Each call marks the text of its string resource inside str as a link to the given
            // page, in the link color.
            spString.addLinkSpan(this@PassPhotoGuideActivity, str, R.string.pass_photo_privacy, "https://studio.example/privacy-policy/", R.color.link_color)
            spString.addLinkSpan(this@PassPhotoGuideActivity, str, R.string.pass_photo_terms, "https://studio.example/terms-of-use/", R.color.link_color)
            privacyText.text = spString
            // LinkMovementMethod makes the link spans in the privacy text respond to taps.
            privacyText.movementMethod = LinkMovementMethod.getInstance()

            select1020PhotosTv.run {
                singleClick {
                    EventLogger.logEvent("avatars_select_pic_btn_click")
                    // If the stored state calls for it, the user is sent to this app's system
                    // settings page and the result returns through settingsLauncher. Otherwise a
                    // runtime request for storagePermissions is made.
                    val needGoToStoragePage = SelectionHelper.shouldOpenSettings()
                    if (needGoToStoragePage) {
                        EventLogger.logEvent("storagepage_openset_show")
                        val settingsIntent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            }
                        settingsLauncher.launch(settingsIntent)
                    } else {
                        EventLogger.logEvent("storagepage_grant_show")
                        val permissionRequester = PermissionRequester()
                        permissionRequester.activity = this@PassPhotoGuideActivity
                        permissionRequester.onResult = { granted ->
                            handleStoragePermissionResult(granted, fromSettings = false)
                        }
                        // A denial does nothing more here. A false result also stops early in
                        // handleStoragePermissionResult.
                        permissionRequester.onDenied = { }
                        permissionRequester.request(storagePermissions)
                    }
                }
            }
            // The type is read here, before any photo can be picked, so onPhotoProcessed and
            // onResume always see the value set by this line.
            avatarType = intent.getIntExtra("type", -1)
            val topSampleList: MutableList<Int> = ArrayList()
            val bottomSampleList: MutableList<Int> = ArrayList()
            // Each known type sets its title, subtitle, action text, step count and six top and
            // six bottom sample images. An unknown type leaves the layout's defaults and both
            // lists empty.
            if (avatarType == AvatarType.PERSON.ordinal) {
                mainToolbar.toolbarTitle.text = getString(R.string.button_person)
                tvSubtitle.text = getString(R.string.pass_photos_tip_title)
                tvAction.text = getString(R.string.make_passport_photos)
                updateProgress(3)
                topSampleList.addAll(
                    listOf(
                        R.drawable.logo_top1,
                        R.drawable.logo_top2,
                        R.drawable.logo_top3,
                        R.drawable.logo_top4,
                        R.drawable.logo_top5,
                        R.drawable.logo_top6
                    )
                )
                bottomSampleList.addAll(
                    listOf(
                        R.drawable.logo_bottom1,
                        R.drawable.logo_bottom2,
                        R.drawable.logo_bottom3,
                        R.drawable.logo_bottom4,
                        R.drawable.logo_bottom5,
                        R.drawable.logo_bottom6
                    )
                )
            } else if (avatarType == AvatarType.COUPLE.ordinal) {
                mainToolbar.toolbarTitle.text = getString(R.string.button_couple)
                tvSubtitle.text = getString(R.string.pass_photos_tip_title)
                tvAction.text = getString(R.string.make_passport_photos)
                updateProgress(2)
                topSampleList.addAll(
                    listOf(
                        R.drawable.logo0_top1,
                        R.drawable.logo0_top2,
                        R.drawable.logo0_top3,
                        R.drawable.logo0_top4,
                        R.drawable.logo0_top5,
                        R.drawable.logo0_top6
                    )
                )
                bottomSampleList.addAll(
                    listOf(
                        R.drawable.logo0_bottom1,
                        R.drawable.logo0_bottom2,
                        R.drawable.logo0_bottom3,
                        R.drawable.logo0_bottom4,
                        R.drawable.logo0_bottom5,
                        R.drawable.logo0_bottom6
                    )
                )
            } else if (avatarType == AvatarType.CAT.ordinal) {
                mainToolbar.toolbarTitle.text = getString(R.string.button_pet)
                tvSubtitle.text = getString(R.string.pass_photos_pet_tip_title)
                tvAction.text = getString(R.string.upload_pet_photos)
                updateProgress(2)
                topSampleList.addAll(
                    listOf(
                        R.drawable.logo1_top1,
                        R.drawable.logo1_top2,
                        R.drawable.logo1_top3,
                        R.drawable.logo1_top4,
                        R.drawable.logo1_top5,
                        R.drawable.logo1_top6
                    )
                )
                bottomSampleList.addAll(
                    listOf(
                        R.drawable.logo1_bottom1,
                        R.drawable.logo1_bottom2,
                        R.drawable.logo1_bottom3,
                        R.drawable.logo1_bottom4,
                        R.drawable.logo1_bottom5,
                        R.drawable.logo1_bottom6
                    )
                )
            }else if (avatarType == AvatarType.DOG.ordinal) {
                mainToolbar.toolbarTitle.text = getString(R.string.button_pet)
                tvSubtitle.text = getString(R.string.pass_photos_pet_tip_title)
                tvAction.text = getString(R.string.upload_pet_photos)
                updateProgress(2)
                topSampleList.addAll(
                    listOf(
                        R.drawable.logo2_top1,
                        R.drawable.logo2_top2,
                        R.drawable.logo2_top3,
                        R.drawable.logo2_top4,
                        R.drawable.logo2_top5,
                        R.drawable.logo2_top6
                    )
                )
                bottomSampleList.addAll(
                    listOf(
                        R.drawable.logo2_bottom1,
                        R.drawable.logo2_bottom2,
                        R.drawable.logo2_bottom3,
                        R.drawable.logo2_bottom4,
                        R.drawable.logo2_bottom5,
                        R.drawable.logo2_bottom6
                    )
                )
            }

            // A layout manager is set only if the layout did not already supply one. The true and
            // false passed to SampleImageAdapter are the only difference between the two lists.
            topList.apply {
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(this@PassPhotoGuideActivity, LinearLayoutManager.HORIZONTAL, false)
                }
                val adapter = SampleImageAdapter(true)
                adapter.submitList(topSampleList)
                this.adapter = adapter
            }

            bottomList.apply {
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(this@PassPhotoGuideActivity, LinearLayoutManager.HORIZONTAL, false)
                }
                val adapter = SampleImageAdapter(false)
                adapter.submitList(bottomSampleList)
                this.adapter = adapter
            }
            // pulse the select button to draw attention to it
            select1020PhotosTv.post {
                val scaleX = ObjectAnimator.ofFloat(select1020PhotosTv, View.SCALE_X, 1f, 1.05f, 1f)
                scaleX.repeatCount = ValueAnimator.INFINITE
                val scaleY = ObjectAnimator.ofFloat(select1020PhotosTv, View.SCALE_Y, 1f, 1.05f, 1f)
                scaleY.repeatCount = ValueAnimator.INFINITE
                animatorSet = AnimatorSet()
                animatorSet.duration = 1000
                animatorSet.playTogether(scaleX, scaleY)
                animatorSet.start()
            }
        }
    }

    companion object {
        /**
         * The request code links the picker opened in openGalleryPicker to the check in
         * onActivityResult.
         */
        private const val REQUEST_SELECT_PHOTOS = 188
    }
}
