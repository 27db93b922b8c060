/*
 * Collects a logo prompt, an optional brand name and a style, then opens the generation page with
 * them as intent extras. `initViews` wires everything. The prompt watcher switches the generate
 * button between alpha 0.15 and 1.0 and starts or stops a looping glow animation. The style
 * chooser is filled from the global style cache, filtered by the local sid array, or else from
 * bundled icons. The all-style bottom sheet copies the chooser's selection back when it closes. An
 * EventBus subscription, registered in `initViews` and unregistered in `onDestroy`, takes failure
 * events tagged 14 and offers a retry through `startGenerate`. The onPause/onResume pair also
 * reads alpha 1.0 as the enabled state.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.StyleFunc
import ai.art.generator.paint.draw.photo.model.StyleBean
import android.content.Intent
import android.content.res.Resources
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import app.generator.callbacks.FadeInEndListener
import app.generator.callbacks.StyleListType
import app.ui.adapter.StyleAdapter
import app.ui.adapter.StyleChooserAdapter
import app.ui.base.BaseBindingActivity
import app.ui.binding.ActivityAiLogoMakerBinding
import app.util.clearForegroundSpans
import app.util.gateCreateArtwork
import app.util.getRvCountArtwork
import app.util.showGenerateConfirm
import app.util.showNsfwDialog
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.GenerateLimiter
import billing.BillingStore
import billing.ProductDetailsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiLogoMakerActivity : BaseBindingActivity<ActivityAiLogoMakerBinding>() {

    /**
     * Built once in initViews as a shake followed by a light sweep. It stays null before that, so
     * the glow methods do nothing when called earlier.
     */
    private var animatorSet: AnimatorSet? = null

    lateinit var chooseStyleAdapter: StyleChooserAdapter

    /**
     * Set only when the all-style sheet is opened, and replaced on each opening, so code outside
     * that click must check isInitialized first.
     */
    lateinit var allStyleAdapter: StyleAdapter

    lateinit var allStyleDialog: BottomSheetDialog

    /**
     * Paired by index with styleIconIds: the fallback list reads styleIconIds at every index of
     * this array, so it needs at least as many icons as sids.
     */
    lateinit var localStyleSidArray: Array<String>

    var isFromHotspot = false

    /**
     * Holds the whole style list shown in the chooser, not just a pick: the cache observer
     * replaces it and the all-style sheet copies it into its adapter.
     */
    val selectedStyles = ArrayList<StyleBean>()

    var hotspotSource = ""

    val styleIconIds: List<Int> = listOf(
        R.drawable.img_style_minimalist,
        R.drawable.img_style_modern,
        R.drawable.img_style_vintage,
        R.drawable.img_style_ai_logo_3d_render,
        R.drawable.img_style_ai_logo_5
    )

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "logo_page_show")

        EventBus.getDefault().register(this)

        binding.mainToolbar.leftIcon.setImageResource(R.drawable.ic_logo_back)
        binding.mainToolbar.titleText.text = getString(R.string.ai_logo_maker)
        AppUtils.setOnClickAction(binding.mainToolbar.leftIcon) { onBackPressed() }

        val arrayStyleSidArray =
            resources.getStringArray(R.array.aiLogoLocalStyleSidArray)
        localStyleSidArray = arrayStyleSidArray
        // Both hotspot values are only forwarded unchanged to the generation page in
        // startGenerate.
        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        hotspotSource = intent.getStringExtra("hotspot_source") ?: ""

        // Shake keyframes swing out to ±25 px, then ±15 and ±6, and settle at 0, over 1000 ms
        // after a 200 ms delay.
        val translateAnimation1 = ObjectAnimator.ofFloat(
            binding.generateLayoutContainer, "translationX",
            0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        )
        translateAnimation1.duration = 1000
        translateAnimation1.startDelay = 200L
        translateAnimation1.addListener(FadeInEndListener(binding.lightIv))

        val drawableEnd = AppCompatResources.getDrawable(this, R.drawable.ic_generate_end)
        val lightWidth = drawableEnd?.intrinsicWidth ?: 0
        // Sweep length is the screen width minus 20 dp plus the light's own width, so the light
        // travels fully past the edge. With a 1080 px screen, density 3 (20 dp = 60 px) and a 48
        // px icon, it moves 1068 px.
        val distance =
            (AppUtils.getScreenWidth() - AppUtils.dpToPx(20) + lightWidth).toFloat()
        val translateAnimation2 = ObjectAnimator.ofFloat(binding.lightIv, "translationX", 0f, distance)
        translateAnimation2.duration = 1500
        // Plays the shake, then the sweep, once; startGlowAnimation adds the listener that makes
        // it loop.
        animatorSet = AnimatorSet().also {
            it.playSequentially(translateAnimation1, translateAnimation2)
        }

        AppUtils.setOnClickAction(binding.generateLayout) {
            // Exact float comparison works as an enabled flag because only 1f and 0.15f are ever
            // assigned to this alpha.
            if (binding.generateLayout.alpha == 1.0f) {
                AnalyticsLogger.logFirebaseEvent(null, "logo_generator_btn_click")
                // The generation is passed as a lambda, so the prompt, brand name and selected
                // style are read when it runs, not at click time.
                gateCreateArtwork(
                    this, "Generate", null,
                    { visible: Boolean -> onRewardDialog(visible) },
                    { startGenerate(binding.enterPromptEt.text.toString(), binding.etBrandName.text.toString(), selectedStyle()) }
                )
            } else {
                AppUtils.showShortToast(
                    this, getString(R.string.please_enter_a_prompt_to_generate)
                )
            }
        }

        binding.enterPromptEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon and the "n /500" counter show only while the prompt has text;
                // the counter turns red at exactly 500.
                val length = editable?.length ?: 0
                binding.enterPromptCloseImg.visibility = if (length > 0) View.VISIBLE else View.GONE
                binding.enterPromptLimitTv.visibility = if (length > 0) View.VISIBLE else View.GONE
                binding.enterPromptLimitTv.text = "$length /500"
                binding.enterPromptLimitTv.setTextColor(
                    resources.getColor(if (length == 500) R.color.hint_text_color_red else R.color.hint_text_color)
                )
                // 0.15 marks the generate button as disabled and 1.0 as enabled.
                if (isPromptEmpty()) {
                    stopGlowAnimation()
                    binding.generateLayout.alpha = 0.15f
                } else {
                    startGlowAnimation()
                    binding.generateLayout.alpha = 1f
                }
            }
        })
        AppUtils.setOnClickAction(binding.enterPromptCloseImg) {
            // Clearing re-runs the prompt watcher, which hides the icon and counter, dims the
            // button and stops the glow.
            binding.enterPromptEt.setText("")
        }
        binding.enterPromptEt.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.enterPromptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.enterPromptEt.setOnEditorActionListener { v, actionId, _ ->
            // Done hides the keyboard and drops the focus; other actions keep their default.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppUtils.hideKeyboard(this, v)
                v.clearFocus()
                true
            } else {
                false
            }
        }
        binding.enterPromptEt.setOnFocusChangeListener { _, hasFocus ->
            // On focus the blacklist highlights are taken off the prompt.
            val text = binding.enterPromptEt.text
            if (hasFocus && text != null) {
                // Replacing the text re-runs the watcher with the same length; startGlowAnimation
                // returns early if the glow is already running.
                binding.enterPromptEt.setText(clearForegroundSpans(text))
            }
        }

        binding.etBrandName.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.etBrandName.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.etBrandName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.ivBrandNameClose.visibility =
                    if (!editable.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.etBrandName.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppUtils.hideKeyboard(this, v)
                v.clearFocus()
                true
            } else {
                false
            }
        }
        AppUtils.setOnClickAction(binding.ivBrandNameClose) {
            binding.etBrandName.setText("")
        }

        // Any billing state change re-decides between the plain generate label and the watch-ad
        // button.
        BillingStore.stateLiveData.observe(this) { updateWatchAdVisibility() }

        binding.chooseStyleRv.run {
            layoutManager = LinearLayoutManager(this@AiLogoMakerActivity, RecyclerView.HORIZONTAL, false)
            // The chooser starts with an empty style list and an empty click lambda; the cache
            // observer below fills the list.
            adapter = StyleChooserAdapter(this@AiLogoMakerActivity, localStyleSidArray, styleIconIds) {}.also { chooseStyleAdapter = it }
        }
        // May fire again whenever the cache changes; each time the selection resets to index 0 and
        // both lists are replaced, so an earlier pick is lost.
        BaseApplication.globalViewModel(this).styleListLiveData.observe(this) { cache ->
            // The logo styles of the server list, else the bundled ones; the chooser starts on
            // the first.
            var styles: List<StyleBean> = emptyList()
            try {
                val json = cache?.json
                if (!json.isNullOrEmpty()) {
                    // A parse error is caught and printed, leaving styles empty. That falls back
                    // to the bundled list, as does a server list with no matching sid.
                    val all: List<StyleBean> = Gson().fromJson(json, StyleListType().type)
                    styles = all.filter { localStyleSidArray.contains(it.s_id) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (styles.isEmpty()) {
                // Each sid is passed for both string arguments, with the icon at the same index.
                styles = localStyleSidArray.indices.map { StyleBean(styleIconIds[it], localStyleSidArray[it], localStyleSidArray[it]) }
            }
            chooseStyleAdapter.selectedIndex = 0
            chooseStyleAdapter.styles.clear()
            chooseStyleAdapter.styles.addAll(styles)
            chooseStyleAdapter.notifyDataSetChanged()
            selectedStyles.clear()
            selectedStyles.addAll(styles)
            // Also refreshes the all-style sheet, but only if it is currently showing.
            updateAllStyleDialog(this, styles)
        }
        AppUtils.setOnClickAction(binding.allStyleTv) {
            // A new dialog and adapter are made on every tap, replacing the lateinit fields.
            allStyleDialog = BottomSheetDialog(this@AiLogoMakerActivity)
            val heightPx =
                (Resources.getSystem().displayMetrics.heightPixels * 0.65).toInt()
            val rootView = LayoutInflater.from(this@AiLogoMakerActivity)
                .inflate(R.layout.dialog_all_style, null).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        heightPx
                    )
                }
            // Throws with the resource name if the layout lacks the view, in the same form a
            // generated binding uses.
            val styleRv = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.all_style_rv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.all_style_rv)
                )
            val closeView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.close)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.close)
                )
            styleRv.run {
                layoutManager = GridLayoutManager(this@AiLogoMakerActivity, 3)
                // A pick closes the sheet; the choice is copied to the chooser on dismiss.
                adapter = StyleAdapter(
                    this@AiLogoMakerActivity,
                    localStyleSidArray,
                    styleIconIds,
                    { allStyleDialog.dismiss() }
                ).also {
                    allStyleAdapter = it
                }.apply {
                    // The sheet opens on the chooser's current index over the same style list.
                    selectedPosition = chooseStyleAdapter.selectedIndex
                    items.clear()
                    items.addAll(selectedStyles)
                    notifyDataSetChanged()
                }
                smoothScrollToPosition(chooseStyleAdapter.selectedIndex)
            }
            allStyleDialog.run {
                setContentView(rootView)
                AppUtils.setOnClickAction(closeView) { allStyleDialog.dismiss() }
                show()
                // Every dismissal (a pick, the close icon, back or swipe) copies the sheet's
                // position back to the chooser and scrolls it into view.
                setOnDismissListener {
                    chooseStyleAdapter.selectedIndex = allStyleAdapter.selectedPosition
                    chooseStyleAdapter.notifyDataSetChanged()
                    binding.chooseStyleRv.scrollToPosition(chooseStyleAdapter.selectedIndex)
                }
            }
            // An interstitial is requested after the sheet is shown; its continuation does
            // nothing.
            AdManager.instance.showInterstitialOrNext(this@AiLogoMakerActivity) {}
        }

        val localPrompts = this@AiLogoMakerActivity.resources.getStringArray(R.array.ai_logo_prompts)
        AppUtils.setOnClickAction(binding.getInspired) {
            // The index is kept in MMKV, so the prompt rotation continues across sessions. The
            // stored value is the next index to show.
            var promptIndex = MMKV.defaultMMKV().decodeInt(
                "pref_logo_prompt_index", 0
            )
            // Wraps when the stored index passes the end. With 3 prompts and 3 stored, prompt 0 is
            // shown and 1 is stored.
            if (promptIndex >= localPrompts.size) {
                promptIndex = 0
            }
            MMKV.defaultMMKV().encode(
                "pref_logo_prompt_index", promptIndex + 1
            )
            val word = localPrompts[promptIndex]
            binding.enterPromptEt.setText(word)
            // The cursor goes to the end; setText has already run the watcher, which enables the
            // button and starts the glow.
            binding.enterPromptEt.setSelection(word.length)
        }
    }

    /** The chosen style; null before the style list has loaded. */
    fun selectedStyle(): StyleBean? =
        if (chooseStyleAdapter.styles.isEmpty()) null else chooseStyleAdapter.getSelectedStyle()

    /**
     * The gate's reward dialog: while it shows the glow stops; it comes back when the dialog goes
     * and a prompt is there.
     */
    fun onRewardDialog(visible: Boolean) {
        if (visible) {
            if (!isPromptEmpty()) startGlowAnimation()
        } else {
            stopGlowAnimation()
        }
    }

    /**
     * Opens the waiting page for a logo (from 14); a failed one is retried with the failure
     * event's own values.
     */
    fun startGenerate(
        prompt: String?, brandName: String?, style: StyleBean?,
        failed: LogoSignatureTattooCreateFailedEvent? = null
    ) {
        val intent = Intent(this, LogoSignatureTattooGenerateActivity::class.java)
        // 14 tags this screen; onCreateFailedEvent ignores failure events with any other value.
        intent.putExtra("from", 14)
        intent.putExtra("toolType", StyleFunc.LOGO.value)
        intent.putExtra("prompt", prompt)
        intent.putExtra("brandName", brandName)
        // Without a failure event the ratio is the 1:1 string resource.
        intent.putExtra("proportion", failed?.proportion ?: getString(R.string._1_1))
        // Style comes from the failure event, else the chosen style, else the first local sid;
        // styleDisplay uses the same order.
        intent.putExtra("style", failed?.style ?: style?.s_id ?: localStyleSidArray[0])
        intent.putExtra("styleDisplay", failed?.styleDisplay ?: style?.style ?: localStyleSidArray[0])
        // Strength is empty unless a failed attempt supplies one.
        intent.putExtra("strength", failed?.strength ?: "")
        intent.putExtra("funcName", failed?.funcName ?: StyleFunc.LOGO.funcName)
        intent.putExtra("is_from_hotspot", isFromHotspot)
        intent.putExtra("hotspot_source", hotspotSource)
        startActivity(intent)
    }

    /**
     * Does nothing until initViews has built the set.
     */
    fun stopGlowAnimation() {
        animatorSet?.let {
            binding.lightIv.visibility = View.GONE
            // Cancelling mid-shake would leave the container offset, so its position is reset
            // here.
            binding.generateLayoutContainer.translationX = 0f
            // Listeners go first because cancel reports an end to them, and the looping listener
            // would otherwise start the set again.
            it.removeAllListeners()
            it.cancel()
        }
    }

    fun isPromptEmpty(): Boolean {
        return binding.enterPromptEt.text.isNullOrEmpty()
    }

    /**
     * Each start adds a new looping listener; stopGlowAnimation removes them all, so they do not
     * pile up across stop/start cycles.
     */
    fun startGlowAnimation() {
        animatorSet?.let {
            if (it.isRunning) {
                return
            }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Restarts the set when it ends, so shake and sweep repeat until the listeners
                    // are removed.
                    animatorSet?.start()
                }
            })
            animatorSet?.start()
        }
    }

    fun updateWatchAdVisibility() {
        // The plain label shows when there is an active subscription, the daily limit is reached,
        // or the artwork count is above 1. Otherwise the watch-ad button shows.
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper) || GenerateLimiter.isDailyLimitReached() || getRvCountArtwork() > 1L) {
            binding.generateTv.visibility = View.VISIBLE
            binding.watchAdBtnLayout.visibility = View.GONE
        } else {
            binding.generateTv.visibility = View.GONE
            binding.watchAdBtnLayout.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: LogoSignatureTattooCreateFailedEvent) {
        // Only failures from this screen (from 14) are handled.
        if (event.from != 14) {
            return
        }
        // Status 2 is a failed creation; status 6 shows the NSFW dialog; any other status is
        // ignored.
        if (event.status == 2) {
            // A FileNotFoundException gets a memory toast with no retry. A plain "Exception" maps
            // to the no-network text, and anything else to the generic failure text.
            if (event.exception == "FileNotFoundException") {
                AppUtils.showLongToast(
                    this, getString(R.string.phone_memory_is_insufficient_hint)
                )
            } else {
                val errorMsg = if (event.exception == "Exception") {
                    R.string.hint_no_network
                } else {
                    R.string.create_failed
                }
                showGenerateConfirm(this, errorMsg) {
                    gateCreateArtwork(
                        this, "", null,
                        { visible: Boolean -> onRewardDialog(visible) },
                        { startGenerate(event.prompt, event.brandName, null, event) }
                    )
                }
            }
        } else if (event.status == 6) {
            showNsfwDialog(this)
        }
    }

    override fun onDestroy() {
        // Unregistering pairs with the registration in initViews, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        animatorSet?.run {
            // Listeners are cleared before cancel so the looping listener cannot start the set
            // again.
            removeAllListeners()
            cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause rather than cancel so resume can continue from the current frame.
        if (binding.generateLayout.alpha == 1.0f) {
            // Only pauses when the button is enabled; a dimmed button means the glow is already
            // stopped.
            animatorSet?.pause()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
        updateWatchAdVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on each return, since the subscription or daily count may have changed
        // elsewhere.
        updateWatchAdVisibility()
        if (binding.generateLayout.alpha == 1.0f) {
            // Resuming has no effect on an AnimatorSet that was not paused.
            animatorSet?.resume()
        }
    }

    override fun inflateBinding(): ActivityAiLogoMakerBinding =
        ActivityAiLogoMakerBinding.inflate(layoutInflater)

    companion object {
        // Refreshes the all-style list while its dialog is showing.
        @JvmStatic
        fun updateAllStyleDialog(activity: AiLogoMakerActivity, list: List<StyleBean>) {
            // The cache observer can fire before the sheet was ever opened, so both lateinit
            // fields are checked before use. A refresh while it is showing resets its selection to
            // 0.
            if (activity::allStyleDialog.isInitialized &&
                activity::allStyleAdapter.isInitialized &&
                activity.allStyleDialog.isShowing
            ) {
                activity.allStyleAdapter.selectedPosition = 0
                activity.allStyleAdapter.items.clear()
                activity.allStyleAdapter.items.addAll(list)
                activity.allStyleAdapter.notifyDataSetChanged()
            }
        }
    }

}
