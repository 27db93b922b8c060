/*
 * Shows a two-column grid of generated avatar images for one request, with a save-all action, a
 * dismissible tip and a refresh button. initViews sets up the toolbar, grid and click handlers,
 * then calls loadAvatars with the request ID from the launching intent. loadAvatars asks
 * AvatarViewModel for the result and flattens it into avatarUrls, SharedAvatarBean.allUrls and the
 * adapter's list, or shows the refresh button if nothing came back. Save-all goes through a
 * settings screen or a permission dialog, and onStorageGranted then starts saveAllAvatars and sets
 * isSaving, which blocks back presses.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import adapter.AllAvatarAdapter
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import app.util.AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBindingActivity as BaseActivity
import base.SaveAllCallback
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityAllAvatarBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import helper.SettingsResultHandler
import helper.TrackerHub
import util.NetworkUtils
import util.PermissionDialog
import util.PermissionHelper
import util.SpacingItemDecoration
import util.dp
import app.util.AppUtils.setOnClickAction as setOnClick
import app.util.AppUtils.showToast
import app.util.AppUtils.storagePermissions
import app.viewmodel.AvatarViewModel

class AllAvatarActivity : BaseActivity<ActivityAllAvatarBinding>() {

    val viewModel: AvatarViewModel by viewModels()
    /**
     * Set to true when saving starts; onBackPressed reads it to decide whether the back press is
     * ignored.
     */
    var isSaving = false
    /**
     * Flattened URL list from the last non-empty load; stays null until then, and onStorageGranted
     * saves nothing while it is null.
     */
    var avatarUrls: List<String>? = null
    /**
     * Registered as a field, before the activity is started, as the result API requires;
     * SettingsResultHandler receives the result when the user returns from the settings screen.
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultHandler(this)
    )

    // Binds each child view by ID; a missing one throws with its resource name.
    override fun inflateBinding(): ActivityAllAvatarBinding {
        val view = layoutInflater.inflate(R.layout.activity_all_avatar, null, false)
        // id always holds the ID being looked up, so the exception at the end names the first view
        // found missing.
        var id = R.id.cl_refresh
        val clRefresh = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (clRefresh != null) {
            id = R.id.refresh_icon
            val refreshIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (refreshIcon != null) {
                id = R.id.refresh_text
                val refreshText = ViewBindings.findChildViewById<TextView>(view, id)
                if (refreshText != null) {
                    id = R.id.loading
                    val loading = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (loading != null) {
                        id = R.id.main_toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarView != null) {
                            // The toolbar is an included layout, so its own binding is built from
                            // the found view instead of being stored as a plain view.
                            val mainToolbar = ToolbarBinding.bind(toolbarView)
                            id = R.id.recycler_view
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (recyclerView != null) {
                                id = R.id.save_all_tv
                                val saveAllTv = ViewBindings.findChildViewById<TextView>(view, id)
                                if (saveAllTv != null) {
                                    id = R.id.tips_close
                                    val tipsClose = ViewBindings.findChildViewById<ImageView>(view, id)
                                    if (tipsClose != null) {
                                        id = R.id.tv_tips
                                        val tvTips = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvTips != null) {
                                            return ActivityAllAvatarBinding(
                                                view as ConstraintLayout, clRefresh, refreshIcon, refreshText,
                                                loading, mainToolbar, recyclerView, saveAllTv, tipsClose, tvTips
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_new_back)
        binding.mainToolbar.tvTitle.text = getString(R.string.avatarList_title)

        // Goes through onBackPressed, so the toolbar back icon is also blocked while isSaving is
        // true.
        binding.mainToolbar.leftIcon1.setOnClick { onBackPressed() }
        binding.tipsClose.setOnClick {
            binding.tvTips.visibility = View.GONE
            binding.tipsClose.visibility = View.GONE
            // Stores false so the tip stays hidden on later loads; loadAvatars reads this key with
            // a default of true.
            MMKV.defaultMMKV().encode("pref_should_show_avatar_result_tips", false)
        }

        // Starts in the loading state; loadAvatars later switches to the grid or the refresh
        // button.
        binding.ivLoading.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.saveAllTv.visibility = View.GONE

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(2, 12.dp, 90.dp))
        // Only the tapped position is passed on; loadAvatars gives the adapter and
        // SharedAvatarBean.allUrls the same list, so the position indexes both.
        binding.recyclerView.adapter = AllAvatarAdapter { url, pos ->
            val intent = Intent(this, AvatarDetailActivity::class.java).apply {
                putExtra("position", pos)
            }
            startActivity(intent)
        }

        // A missing extra becomes an empty string; the refresh handler below reuses the same
        // requestId.
        val requestId = intent.getStringExtra("requestId") ?: ""
        loadAvatars(requestId)

        binding.saveAllTv.setOnClick {
            AnalyticsLogger.logEvent("avatars_succeed_list_save_all_click")
            // When PermissionHelper.isGranted() returns true, the app's system settings page opens
            // through settingsLauncher; otherwise a PermissionDialog requests storagePermissions
            // and reports back through StorageCallback.
            if (PermissionHelper.isGranted()) {
                AnalyticsLogger.logEvent("storagepage_openset_show")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                settingsLauncher.launch(intent)
            } else {
                AnalyticsLogger.logEvent("storagepage_grant_show")
                val permissionDialog = PermissionDialog()
                permissionDialog.activity = this
                permissionDialog.callback = StorageCallback(this)
                permissionDialog.style = StorageDialogStyle.STORAGE
                permissionDialog.request(storagePermissions)
            }
            TrackerHub.tracker.report(this, TrackEvent.SAVE_ALL_CLICK)
        }

        binding.clRefresh.setOnClick {
            // With no network only a toast is shown and the refresh button stays visible;
            // otherwise the button is hidden and loading shows again until loadAvatars finishes.
            if (!NetworkUtils.isConnected(this)) {
                showToast(this, getString(R.string.hint_no_network))
            } else {
                binding.ivLoading.visibility = View.VISIBLE
                binding.clRefresh.visibility = View.GONE
                loadAvatars(requestId)
            }
        }
    }

    fun loadAvatars(requestId: String) {
        // Every branch of the callback hides the loading indicator, so the screen always ends up
        // in either the grid state or the refresh state.
        viewModel.fetchAvatarResult(requestId) { result ->
            if (result != null && result.resultList.isNotEmpty()) {
                // Only a non-empty result list fills the grid.
                // Each result maps to lists of URLs; collect them all into one list.
                avatarUrls = result.resultList.flatMap { it.values.flatten() }
                avatarUrls?.let { urls ->
                    SharedAvatarBean.allUrls.clear()
                    SharedAvatarBean.allUrls.addAll(urls)
                    binding.ivLoading.visibility = View.GONE
                    binding.clRefresh.visibility = View.GONE
                    // The tip and its close button are shown or hidden together, based on the flag
                    // that the close button writes.
                    val isShowTips =
                        MMKV.defaultMMKV().decodeBool("pref_should_show_avatar_result_tips", true)
                    binding.tvTips.visibility = if (isShowTips) View.VISIBLE else View.GONE
                    binding.tipsClose.visibility = if (isShowTips) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.saveAllTv.visibility = View.VISIBLE
                    (binding.recyclerView.adapter as AllAvatarAdapter).submitList(urls)
                    AnalyticsLogger.logEvent("avatars_succeed_list_show")
                }
            } else {
                // A null or empty result swaps the loading indicator for the refresh button.
                binding.ivLoading.visibility = View.GONE
                binding.clRefresh.visibility = View.VISIBLE
            }
        }
    }

    /**
     * isAllGranted false ends the call with nothing logged or started; isSet only chooses which
     * success event is logged.
     */
    fun onStorageGranted(isAllGranted: Boolean, isSet: Boolean) {
        if (!isAllGranted) return
        AnalyticsLogger.logEvent(
            if (isSet) "storagepage_set_success" else "storagepage_grant_success",
            null
        )
        AnalyticsLogger.logEvent("storage_apply_success_all", null)
        PermissionHelper.setRequested(false)
        isSaving = true
        binding.ivLoading.visibility = View.VISIBLE
        // Saving runs only after a load has filled avatarUrls; SaveAllCallback gets this activity
        // to handle the outcome.
        avatarUrls?.let { urls ->
            viewModel.saveAllAvatars(this, urls, SaveAllCallback(this))
        }
    }

    override fun onBackPressed() {
        // While isSaving is true the back press is dropped, so the activity stays open during
        // saveAllAvatars.
        if (!isSaving) {
            super.onBackPressed()
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
