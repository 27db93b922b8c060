/*
 * Shows the finished avatars in a horizontally paged ViewPager2, with a text-less tab strip and a
 * page counter, and lets the user save or share the image on the current page. The list comes from
 * SharedAvatarBean.allUrls, wrapped once into imageStates, and that same list feeds the pager
 * adapter, so list indexes and page positions match. currentPosition is the state shared by the
 * pager, the adapter callback, the save path and the share path. Saving first goes through either
 * the app settings screen or a storage permission request. It then copies the current page's file
 * into MediaStore, while sharing hands the file to a chooser as a stream extra.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import adapter.AvatarPagerAdapter
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.ImageStateBean
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import app.util.AnalyticsLogger
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseBindingActivity as BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ActivityAvatarDetailBinding
import app.ui.binding.ItemRowBinding as MainToolbarBinding
import util.PermissionRequest
import util.PermissionUtils
import util.ViewUtils
import util.ViewUtils.onClick
import app.util.logEventWithType
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

class AvatarDetailActivity : BaseActivity<ActivityAvatarDetailBinding>() {
    /**
     * Index into imageStates; starts from the "position" extra, then follows onPageSelected, and
     * save and share both read it.
     */
    var currentPosition: Int = 0

    // Coming back from the app settings screen retries the save
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Passing true as isDropData logs the settings-route success event; if permission is still
        // missing, saveImageToGallery returns at its first check and nothing is saved.
        saveImageToGallery(PermissionUtils.hasStoragePermission(), true)
    }
    /**
     * Filled once in initViews before being submitted to the adapter, so it must not be reordered
     * while the pager shows it.
     */
    val imageStates = arrayListOf<ImageStateBean>()

    // Binds the views one by one and reports the first id that is missing
    override fun inflateBinding(): ActivityAvatarDetailBinding {
        // Inflated with no parent and attachToRoot false; the activity base class presumably sets
        // the binding root as content.
        val view = layoutInflater.inflate(R.layout.activity_avatar_detail, null, false)
        // missingId is moved forward before each lookup, so when one lookup fails it still names
        // that view.
        var missingId = R.id.current_page
        val pageCount = ViewBindings.findChildViewById<TextView>(view, R.id.current_page)
        if (pageCount != null) {
            missingId = R.id.iv_save
            val saveIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_save)
            if (saveIcon != null) {
                missingId = R.id.iv_share
                val shareIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_share)
                if (shareIcon != null) {
                    missingId = R.id.main_toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
                    if (toolbarView != null) {
                        // The toolbar include is bound as its own nested binding; a wrong root
                        // there fails inside bind rather than in this chain.
                        val mainToolbar = MainToolbarBinding.bind(toolbarView)
                        missingId = R.id.save
                        val save = ViewBindings.findChildViewById<View>(view, R.id.save)
                        if (save != null) {
                            missingId = R.id.share
                            val share = ViewBindings.findChildViewById<View>(view, R.id.share)
                            if (share != null) {
                                missingId = R.id.tab_layout
                                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                                if (tabLayout != null) {
                                    missingId = R.id.tv_save
                                    val saveLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_save)
                                    if (saveLabel != null) {
                                        missingId = R.id.tv_share
                                        val shareLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_share)
                                        if (shareLabel != null) {
                                            missingId = R.id.vp2
                                            val vp2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp2)
                                            if (vp2 != null) {
                                                // Argument order must follow the binding
                                                // constructor; the root is cast to ConstraintLayout,
                                                // so a different layout root throws
                                                // ClassCastException.
                                                return ActivityAvatarDetailBinding(
                                                    view as ConstraintLayout, pageCount, saveIcon, shareIcon,
                                                    mainToolbar, save, share, tabLayout, saveLabel, shareLabel, vp2
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns quietly without permission; otherwise logs a grant event whose name depends on
     * isDropData, then copies the current page's file into a new MediaStore image row and toasts
     * success or failure.
     */
    fun saveImageToGallery(shouldSaveImageToGallery: Boolean, isDropData: Boolean) {
        if (shouldSaveImageToGallery.not()) return
        if (isDropData) {
            AnalyticsLogger.logEventWithType("storagepage_set_success", null, 1)
        } else {
            AnalyticsLogger.logEventWithType("storagepage_grant_success", null, 1)
        }
        AnalyticsLogger.logEventWithType("storage_apply_success_all", null, 1)
        // Clearing the flag makes the next save tap take the permission-request branch instead of
        // opening app settings.
        PermissionUtils.setShouldOpenAppSettings(false)
        // A page whose path is null gives a null file, which ends in the save_failed toast below.
        val file = imageStates[currentPosition].path?.let { File(it) }
        var fos: OutputStream? = null
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED || file == null) {
            ViewUtils.showToast(this, getString(R.string.save_failed))
            return
        }
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, ViewUtils.getMimeType(file.name))
            // MediaStore keeps DATE_ADDED and DATE_MODIFIED in seconds but DATE_TAKEN in
            // milliseconds, hence the division by 1000 on only two of them.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            // From Android Q the row is placed under Pictures/<app name>; the Audio.Media constant
            // is the shared MediaColumns relative_path column, so it applies to the image row too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(
                    MediaStore.Audio.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + resources.getString(R.string.app_name)
                )
            }

            var uri: Uri? = null
            try {
                val resolver = contentResolver
                // If insert returns null, uri!! throws a NullPointerException, which skips the
                // IOException handler and reaches the outer catch, still showing save_failed.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                fos = resolver.openOutputStream(uri!!)
                fos?.let {
                    // use closes the input stream; the output stream is closed separately in
                    // finally.
                    FileInputStream(file).use { input -> input.copyTo(it) }
                }
                ViewUtils.showToast(this, getString(R.string.saved_to_system_gallery))
            } catch (e: IOException) {
                // On a failed copy the row already inserted is deleted, so no empty or partial
                // entry stays in the gallery.
                uri?.let {
                    contentResolver.delete(it, null, null)
                }
                e.printStackTrace()
                ViewUtils.showToast(this, getString(R.string.save_failed))
            } finally {
                fos?.close()
            }
        } catch (e: Exception) {
            ViewUtils.showToast(this, getString(R.string.save_failed))
        }
    }

    /**
     * Dims the icons and labels to half opacity when disabled, but only the save and share
     * containers lose clickability, since they hold the click handlers.
     */
    fun setActionButtonsEnabled(isEnabled: Boolean) {
        val alpha = if (isEnabled) {
            1.0f
        } else {
            0.5f
        }
        binding.saveIcon.alpha = alpha
        binding.saveLabel.alpha = alpha
        binding.shareIcon.alpha = alpha
        binding.shareLabel.alpha = alpha
        binding.share.isClickable = isEnabled
        binding.save.isClickable = isEnabled
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("avatars_succeed_specific_detail_show", null)
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_back)
        binding.mainToolbar.titleText.text = getString(R.string.avatar)
        binding.mainToolbar.leftIcon1.onClick {
            onBackPressed()
        }
        SharedAvatarBean.allUrls.forEach {
            imageStates.add(
                ImageStateBean(it)
            )
        }
        // Buttons start disabled; they are enabled only by the adapter callback or by
        // onPageSelected.
        setActionButtonsEnabled(false)
        binding.apply {
            val tabLayout = tabLayout
            val viewPager2 = vp2
            currentPosition = intent.getIntExtra("position", 0)
            // The adapter reports a flag per page position p; only a report for the page now shown
            // changes the buttons, and reports for neighbouring pages are ignored.
            val adapter = AvatarPagerAdapter { p, isSelected ->
                if (currentPosition == p) {
                    setActionButtonsEnabled(isSelected)
                }
            }
            adapter.submitList(imageStates)
            viewPager2.adapter = adapter
            viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Jumps to the requested page without animation; the counter is also set directly
            // below so it is right before any page change.
            viewPager2.setCurrentItem(currentPosition, false)
            // Height equals screen width minus 12dp and 15dp margins on both sides; at a density
            // where 12dp is 36px and 15dp is 45px, a 1080px-wide screen gives 1080 - 72 - 90 =
            // 918px.
            val vp2Height =
                ViewUtils.getScreenWidth() - ViewUtils.dp2px(12) * 2 -
                        ViewUtils.dp2px(15) * 2
            viewPager2.layoutParams.height = vp2Height
            // Keeps up to three pages on each side built, so swiping to nearby avatars does not
            // rebind them.
            viewPager2.offscreenPageLimit = 3
            // ViewPager2's first child is its internal RecyclerView; 20dp side padding with
            // clipToPadding off lets the neighbouring pages show at the edges.
            val recyclerView = viewPager2.getChildAt(0) as RecyclerView
            recyclerView.clipToPadding = false
            val paddingValue = ViewUtils.dp2px(20)
            recyclerView.setPadding(paddingValue, 0, paddingValue, 0)
            viewPager2.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    // Counter is one-based: position 0 of 4 images passes "1" and "4" to the
                    // format string.
                    pageCount.text = getString(
                        R.string.avatar_page_count,
                        (position + 1).toString(),
                        imageStates.size.toString()
                    )
                    // Buttons follow whether the newly shown page has a file path; a later adapter
                    // report for this page can override this.
                    setActionButtonsEnabled(imageStates[position].path != null)
                }
            })
            pageCount.text = getString(
                R.string.avatar_page_count,
                (currentPosition + 1).toString(), imageStates.size.toString()
            )
            save.onClick {
                AnalyticsLogger.logEventWithType("avatars_succeed_specific_detail_save", null, 1)
                // When the flag is set, the user is sent to this app's details screen and the
                // result returns through settingsLauncher.
                if (PermissionUtils.shouldOpenAppSettings()) {
                    AnalyticsLogger.logEventWithType("storagepage_openset_show", null, 1)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    settingsLauncher.launch(intent)
                } else {
                    AnalyticsLogger.logEventWithType("storagepage_grant_show", null, 1)
                    // Otherwise the storage permission group is requested, with the result
                    // delivered to a PermissionCallback built for this activity.
                    PermissionRequest().apply {
                        pMContext = this@AvatarDetailActivity
                        pMCallback = PermissionCallback(this@AvatarDetailActivity)
                        permissions = PermissionGroups.STORAGE
                    }.request(ViewUtils.defaultRequestHandler)
                }
            }
            share.onClick {
                AnalyticsLogger.logEventWithType("avatars_succeed_specific_detail_share", null, 1)
                // With no path for the current page, the tap only logs the event.
                imageStates[currentPosition].path?.let {
                    val file = File(it)
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "image/*"
                            // From Android N a content URI from FileProvider is needed; the
                            // authority packageName + ".fileprovider" must match a provider
                            // declared for the app, and a file outside its configured paths
                            // throws, which the catch below prints.
                            var uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(
                                    this@AvatarDetailActivity,
                                    packageName + ".fileprovider", file
                                )
                            } else {
                                Uri.fromFile(file)
                            }
                            putExtra(Intent.EXTRA_STREAM, uri)
                        }
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                resources.getString(R.string.share_image)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Posted so it runs after layout, when measured widths exist.
            tabLayout.post {
                val desiredPadding = ViewUtils.dp2px(20)
                val tabCount = tabLayout.getTabCount()
                var totalWidth = 0
                // Adds the measured width of the tabIndicator view found under the tab strip, once
                // per tab.
                for (i in 0 until tabCount) {
                    val tabView =
                        (tabLayout.getChildAt(0) as View).findViewById<View>(R.id.tabIndicator)
                    totalWidth += tabView.measuredWidth
                }
                // Adds 20dp per tab; with 5 tabs, a 30px indicator and 60px padding this gives 150
                // + 300 = 450, and a 900px-wide layout is narrowed to 450px, while a wider total
                // leaves the width unchanged.
                totalWidth += (desiredPadding * tabCount)
                if (totalWidth < tabLayout.width) {
                    tabLayout.layoutParams.width = totalWidth
                    tabLayout.requestLayout()
                }
            }
            tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                // Selection swaps the indicator background between the selected and plain
                // lined-top shapes; reselecting changes nothing.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<View>(R.id.tabIndicator)?.setBackgroundResource(R.drawable.shape_bg_lined_top_selected)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<View>(R.id.tabIndicator)?.setBackgroundResource(R.drawable.shape_bg_lined_top)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // One tab per page, without text: its custom view is the tabIndicator line styled above.
            // Attached after the listener, so the opening page's tab gets the selected look too.
            TabLayoutMediator(
                tabLayout, viewPager2
            ) { tab, _ ->
                tab.setCustomView(R.layout.item_avatar_tab)
            }.attach()
        }
    }
}
