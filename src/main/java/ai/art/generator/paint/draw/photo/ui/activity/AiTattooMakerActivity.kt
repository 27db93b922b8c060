/*
 * Runs the tattoo generation screen: the user types or picks a prompt, chooses a style from a
 * horizontal row or a bottom-sheet grid, and taps generate, which goes through gateCreateArtwork
 * before startGenerate opens LogoSignatureTattooGenerateActivity with the prompt and style as
 * extras. The style list comes from the global view model's cached JSON, filtered to the sids in
 * the tattooLocalStyleSidArray resource. It feeds chooseStyleAdapter and, while the sheet is open,
 * allStyleAdapter, and selectedStyles keeps the latest list for the next sheet. The prompt's
 * TextWatcher sets the generate button's alpha to 1 or 0.15, and that alpha decides whether the
 * looping shake-and-light animatorSet runs, pauses or stops. EventBus delivers failure and refresh
 * events between the register in initViews and the unregister in onDestroy, and a failure event
 * can retry generation with its own values.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.StyleFunc
import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import ai.art.generator.paint.draw.photo.model.StyleBean
import ai.art.generator.paint.draw.photo.ui.customview.EditTextWithScrollView
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import app.generator.callbacks.FadeInEndListener
import app.generator.callbacks.StyleListType
import app.ui.adapter.StyleAdapter
import app.ui.adapter.StyleChooserAdapter
import app.ui.base.BaseBindingActivity
import app.ui.binding.ActivityAiTattooMakerBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import app.util.clearForegroundSpans
import app.util.gateCreateArtwork
import app.util.getRvCountArtwork
import app.util.showGenerateConfirm
import app.util.showNsfwDialog
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.AppUtils.dpToPx
import app.util.AppUtils.setOnClickAction
import app.util.GenerateLimiter
import billing.BillingStore as BillingManager
import billing.ProductDetailsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiTattooMakerActivity : BaseBindingActivity<ActivityAiTattooMakerBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun updateAllStyles(activity: AiTattooMakerActivity, selectedStyles: List<StyleBean>?) {
            // Does nothing unless the sheet has been built at least once and is on screen right
            // now, so a list that arrives while the sheet is closed only reaches it through
            // selectedStyles the next time it opens.
            if (!activity::allStyleDialog.isInitialized || !activity::allStyleAdapter.isInitialized
                || !activity.allStyleDialog.isShowing
            ) return

            // A new list resets the sheet's highlight to the first item, because the old position
            // may not exist in the new list.
            activity.allStyleAdapter.selectedPosition = DEFAULT_INDEX
            activity.allStyleAdapter.items.clear()
            activity.allStyleAdapter.items.addAll(selectedStyles ?: emptyList())
            activity.allStyleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Both hotspot values are read from the launch intent in initViews and passed unchanged into
     * every generation intent.
     */
    var isFromHotspot = false
    var hotspotSource: String = ""
    lateinit var chooseStyleAdapter: StyleChooserAdapter
    lateinit var allStyleAdapter: StyleAdapter
    lateinit var allStyleDialog: BottomSheetDialog
    /**
     * Holds the tattoo style sids. They filter the server list, supply the bundled fallback styles
     * and give the default style when none is chosen.
     */
    lateinit var localStyleSidArray: Array<String>
    val styleIcons: List<Int> = listOf(R.drawable.img_style_tattoo)

    /**
     * Holds the last list given to the row; each newly built sheet is filled from it.
     */
    val selectedStyles: ArrayList<StyleBean> = ArrayList()
    /**
     * Plays the shake and then the light sweep once; startLightAnimation makes it loop by
     * restarting it from an end listener.
     */
    lateinit var animatorSet: AnimatorSet

    override fun inflateBinding(): ActivityAiTattooMakerBinding {
        val view = layoutInflater.inflate(R.layout.activity_ai_tattoo_maker, null, false)
        // Every required child is looked up in order; the first missing id is reported
        var id = R.id.all_style_tv
        // On success the return inside run leaves inflateBinding at once. Any failed lookup jumps
        // out of run with id still naming the missing view, and the throw below reports it. Some
        // views are looked up only to check that they exist and are not passed to the binding.
        run {
            val allStyleTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.choose_style_rv
            val chooseStyleRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.enter_prompt_close_img
            val enterPromptCloseImg = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.enter_prompt_et
            val enterPromptEt = ViewBindings.findChildViewById<EditTextWithScrollView>(view, id) ?: return@run
            id = R.id.enter_prompt_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.enter_prompt_limit_tv
            val enterPromptLimitTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.generate_layout
            val generateLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.generate_layout_container
            val generateLayoutContainer = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.generate_tv
            val generateTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.get_inspired
            val getInspired = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.get_inspired_iv
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.get_inspired_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.light_iv
            val lightIv = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.main_bgv
            ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@run
            id = R.id.main_toolbar
            val mainToolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The toolbar is an included layout, so its own binding is built on the found root
            // view.
            val mainToolbar = ToolbarBinding.bind(mainToolbarView)
            id = R.id.tv_choose_style
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_tattoo_idea
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.watch_ad_btn_layout
            val watchAdBtnLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.watch_ad_generate_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.watch_ad_img
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.watch_ad_tv
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.watch_ad_tv_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            return ActivityAiTattooMakerBinding(
                view as ConstraintLayout,
                allStyleTv,
                chooseStyleRv,
                enterPromptCloseImg,
                enterPromptEt,
                enterPromptLimitTv,
                generateLayout,
                generateLayoutContainer,
                generateTv,
                getInspired,
                lightIv,
                mainToolbar,
                watchAdBtnLayout
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "tattoo_page_show")
        // Pairs with the unregister in onDestroy; the two @Subscribe methods only receive events
        // between these calls.
        EventBus.getDefault().register(this)
        binding.mainToolbar.leftIcon.setImageResource(R.drawable.icon_arrow_left)

        binding.mainToolbar.titleText.text = getString(R.string.ai_tattoo_maker)
        binding.mainToolbar.leftIcon.setOnClickAction {
            onBackPressed()
        }
        localStyleSidArray = resources.getStringArray(R.array.tattooLocalStyleSidArray)

        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        hotspotSource = intent.getStringExtra("hotspot_source") ?: ""
        binding.apply {
            // Shake the generate button
            val translateXAnimator = ObjectAnimator.ofFloat(
                generateLayoutContainer,
                "translationX",
                0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            ).apply {
                // With the 200 ms start delay and the 1500 ms light sweep that follows, one loop
                // lasts 200 + 1000 + 1500 = 2700 ms.
                duration = 1000
                startDelay = 200
                addListener(FadeInEndListener(lightIv))
            }

            // Calculate light animation
            val drawable = AppCompatResources.getDrawable(this@AiTattooMakerActivity, R.drawable.light)
            // A null drawable gives width 0, so the sweep then ends at the screen width minus 20
            // dp.
            val width = drawable?.intrinsicWidth ?: 0
            // Left to right
            val translateXLightAnimator = ObjectAnimator.ofFloat(
                lightIv,
                "translationX",
                0f,
                (AppUtils.getScreenWidth() - 20.dpToPx() + width).toFloat()
            ).apply {
                duration = 1500
            }

            animatorSet = AnimatorSet().apply {
                playSequentially(translateXAnimator, translateXLightAnimator)
            }

            generateLayout.setOnClickAction {
                // Alpha 1 is the enabled state, which the TextWatcher sets only for a non-empty
                // prompt. Any other alpha shows the hint toast instead of generating.
                if (generateLayout.alpha == 1f) {
                    AnalyticsLogger.logFirebaseEvent(null, "tattoo_generator_btn_click")
                    gateCreateArtwork(
                        this@AiTattooMakerActivity,
                        "Generate",
                        null,
                        { visible: Boolean -> onRewardDialog(visible) },
                        { startGenerate(enterPromptEt.text.toString(), selectedStyle()) }
                    )
                } else {
                    AppUtils.showToast(this@AiTattooMakerActivity, getString(R.string.please_enter_a_prompt_to_generate))
                }
            }

            enterPromptEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // The clear icon and the "n /500" counter show only while the prompt has
                    // text; the counter turns red at exactly 500. 0.15 marks generate as disabled.
                    val length = editable?.length ?: 0
                    enterPromptCloseImg.visibility = if (length > 0) View.VISIBLE else View.GONE
                    enterPromptLimitTv.visibility = if (length > 0) View.VISIBLE else View.GONE
                    // For example, 42 characters show "42 /500" in the normal hint colour, and
                    // only exactly 500 shows red.
                    enterPromptLimitTv.text = "$length /500"
                    enterPromptLimitTv.setTextColor(
                        resources.getColor(if (length == 500) R.color.hint_text_color_red else R.color.hint_text_color)
                    )
                    if (isPromptEmpty()) {
                        stopLightAnimation()
                        generateLayout.alpha = 0.15f
                    } else {
                        startLightAnimation()
                        generateLayout.alpha = 1f
                    }
                }
            })

            // Clearing the text goes through afterTextChanged, which hides the icon and counter
            // and disables the button.
            enterPromptCloseImg.setOnClickAction { enterPromptEt.setText("") }

            enterPromptEt.imeOptions = EditorInfo.IME_ACTION_DONE
            // setRawInputType keeps the field's own multi-line layout while the keyboard offers a
            // single-line Done key.
            enterPromptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
            enterPromptEt.setOnEditorActionListener { v, actionId, _ ->
                // Done hides the keyboard and drops the focus.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(this@AiTattooMakerActivity, v)
                    v.clearFocus()
                    true
                } else {
                    false
                }
            }
            enterPromptEt.setOnFocusChangeListener { _, hasFocus ->
                // On focus the blacklist highlights are taken off the prompt.
                val text = enterPromptEt.text
                if (hasFocus && text != null) {
                    // setText also fires afterTextChanged, so the counter and button state are
                    // refreshed with the plain text.
                    enterPromptEt.setText(clearForegroundSpans(text))
                }
            }

            BillingManager.purchaseLiveData.observe(this@AiTattooMakerActivity) {
                // Each purchase update re-checks which of the two generate buttons to show.
                updateWatchAdVisibility()
            }

            chooseStyleRv.layoutManager = LinearLayoutManager(this@AiTattooMakerActivity, LinearLayoutManager.HORIZONTAL, false)
            chooseStyleAdapter = StyleChooserAdapter(
                this@AiTattooMakerActivity,
                localStyleSidArray,
                styleIcons
            ) {}
            binding.chooseStyleRv.adapter = chooseStyleAdapter

            BaseApplication.globalViewModel(this@AiTattooMakerActivity).styleListLiveData.observe(this@AiTattooMakerActivity) { cache ->
                // The tattoo styles of the server list, else the bundled one.
                var styles: List<StyleBean> = emptyList()
                try {
                    val json = cache?.json
                    if (!json.isNullOrEmpty()) {
                        // Malformed JSON throws here and is caught below, so the result is the
                        // same as an empty cache.
                        val all: List<StyleBean> = Gson().fromJson(json, StyleListType().type)
                        // Keeps only the server styles whose s_id is in the local sid array; a
                        // server list with none of them falls through to the fallback.
                        styles = all.filter { localStyleSidArray.contains(it.s_id) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (styles.isEmpty()) {
                    // The fallback pairs each local sid with the icon at the same index and uses
                    // the sid both as the id and as the display name.
                    styles = localStyleSidArray.indices.map { StyleBean(styleIcons[it], localStyleSidArray[it], localStyleSidArray[it]) }
                }
                // Every new list resets the row to the first style and also replaces
                // selectedStyles and any open sheet's items.
                chooseStyleAdapter.selectedIndex = DEFAULT_INDEX
                chooseStyleAdapter.styles.clear()
                chooseStyleAdapter.styles.addAll(styles)
                chooseStyleAdapter.notifyDataSetChanged()
                selectedStyles.clear()
                selectedStyles.addAll(styles)
                updateAllStyles(this@AiTattooMakerActivity, styles)
            }

            allStyleTv.setOnClickAction {
                // Each click builds a new dialog and a new adapter, which replace the lateinit
                // fields that updateAllStyles checks.
                allStyleDialog = BottomSheetDialog(this@AiTattooMakerActivity)
                val allStyleRoot = LayoutInflater.from(this@AiTattooMakerActivity).inflate(R.layout.dialog_all_style, null)
                allStyleRoot.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (Resources.getSystem().displayMetrics.heightPixels * 0.65).toInt()
                )
                val styleRv = ViewBindings.findChildViewById<RecyclerView>(allStyleRoot, R.id.all_style_rv)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + allStyleRoot.resources.getResourceName(R.id.all_style_rv)
                    )
                val closeView = ViewBindings.findChildViewById<ImageView>(allStyleRoot, R.id.close)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + allStyleRoot.resources.getResourceName(R.id.close)
                    )

                styleRv.layoutManager = GridLayoutManager(this@AiTattooMakerActivity, 3)
                // A pick closes the sheet; the choice is copied to the row on dismiss.
                allStyleAdapter = StyleAdapter(
                    this@AiTattooMakerActivity,
                    localStyleSidArray,
                    styleIcons,
                    { allStyleDialog.dismiss() }
                )
                // The sheet opens with the row's current choice highlighted and scrolled into
                // view.
                allStyleAdapter.selectedPosition = chooseStyleAdapter.selectedIndex
                allStyleAdapter.items.clear()
                allStyleAdapter.items.addAll(selectedStyles)
                allStyleAdapter.notifyDataSetChanged()
                styleRv.adapter = allStyleAdapter
                styleRv.smoothScrollToPosition(chooseStyleAdapter.selectedIndex)
                allStyleDialog.setContentView(allStyleRoot)
                closeView.setOnClickAction { allStyleDialog.dismiss() }

                allStyleDialog.show()
                // Registered after show, which still takes effect for the later dismiss. Every way
                // of closing (a pick, the close icon or a swipe) copies the sheet's position back
                // to the row.
                allStyleDialog.setOnDismissListener {
                    chooseStyleAdapter.selectedIndex = allStyleAdapter.selectedPosition
                    chooseStyleAdapter.notifyDataSetChanged()
                    binding.chooseStyleRv.scrollToPosition(chooseStyleAdapter.selectedIndex)
                }
                // Runs each time the sheet is opened, with an empty continuation.
                AdManager.instance.showInterstitialOrNext(this@AiTattooMakerActivity) {}
            }

            val desArray = resources.getStringArray(R.array.ai_tattoo_prompts)
            getInspired.setOnClickAction {
                // The index is kept in MMKV, so the cycle through the prompts continues across
                // launches.
                val index = MMKV.defaultMMKV().decodeInt("pref_tattoo_prompt_index", DEFAULT_INDEX)
                // A stored index past the end wraps to the first prompt. For example, with 3
                // prompts, a stored 3 uses prompt 0 and stores 1.
                val promptIndex = if (index < desArray.size) index else DEFAULT_INDEX
                MMKV.defaultMMKV().encode("pref_tattoo_prompt_index", promptIndex + 1)
                val text = desArray[promptIndex]
                binding.enterPromptEt.setText(text)
                // Puts the cursor after the inserted prompt; setText has already enabled the
                // button through the watcher.
                binding.enterPromptEt.setSelection(text.length)
            }
        }
    }

    fun stopLightAnimation() {
        if (::animatorSet.isInitialized) {
            binding.run {
                lightIv.isVisible = false
                // Puts the button back where it was in case the shake is cut off mid-swing.
                generateLayoutContainer.translationX = 0f
                // Listeners are removed before cancel because cancel fires onAnimationEnd, and the
                // restart listener would otherwise start the set again at once.
                animatorSet.removeAllListeners()
                animatorSet.cancel()
            }
        }
    }

    fun isPromptEmpty(): Boolean {
        return binding.enterPromptEt.text.isNullOrEmpty()
    }

    /** The chosen style; null before the style list has loaded. */
    fun selectedStyle(): StyleBean? =
        if (chooseStyleAdapter.styles.isEmpty()) null else chooseStyleAdapter.getSelectedStyle()

    /** The gate's reward dialog stops the button's light while it shows. */
    fun onRewardDialog(visible: Boolean) {
        if (visible) {
            // Restarts the light only if the prompt still enables the button, so an empty prompt
            // keeps it still.
            if (!isPromptEmpty()) startLightAnimation()
        } else {
            stopLightAnimation()
        }
    }

    /** Opens the waiting page for a tattoo (from 16); a retry reuses the failure's values. */
    fun startGenerate(prompt: String?, style: StyleBean?, failed: LogoSignatureTattooCreateFailedEvent? = null) {
        val intent = Intent(this, LogoSignatureTattooGenerateActivity::class.java)
        // The same value is checked in onCreateFailedEvent, so only failures from this screen's
        // requests are handled here.
        intent.putExtra("from", 16)
        intent.putExtra("toolType", StyleFunc.TATTOO.value)
        intent.putExtra("prompt", prompt)
        // Each extra takes the failed event's value first, then the given style, then a default. A
        // fresh run has no event, so it gets the 1:1 proportion, an empty strength and the tattoo
        // funcName.
        intent.putExtra("proportion", failed?.proportion ?: getString(R.string._1_1))
        // A retry passes style null, so the failed request's style is reused. With neither, the
        // first local sid is used.
        intent.putExtra("style", failed?.style ?: style?.s_id ?: localStyleSidArray[0])
        intent.putExtra("styleDisplay", failed?.styleDisplay ?: style?.style ?: localStyleSidArray[0])
        intent.putExtra("strength", failed?.strength ?: "")
        intent.putExtra("funcName", failed?.funcName ?: StyleFunc.TATTOO.funcName)
        intent.putExtra("is_from_hotspot", isFromHotspot)
        intent.putExtra("hotspot_source", hotspotSource)
        startActivity(intent)
    }

    fun startLightAnimation() {
        if (::animatorSet.isInitialized) {
            // A running set is left alone, so repeated text changes do not restart the animation
            // mid-cycle.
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

    fun updateWatchAdVisibility() {
        // The watch-ad button replaces the plain generate label only when there is no active
        // subscription, the daily limit is not reached and getRvCountArtwork() is at most 1. Any
        // other case shows the plain label.
        if (!AppUtils.hasActiveSubscription(ProductDetailsHelper) && !GenerateLimiter.isDailyLimitReached()
            && getRvCountArtwork() <= 1L
        ) {
            binding.generateTv.visibility = View.GONE
            binding.watchAdBtnLayout.visibility = View.VISIBLE
        } else {
            binding.generateTv.visibility = View.VISIBLE
            binding.watchAdBtnLayout.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: LogoSignatureTattooCreateFailedEvent) {
        // Events for other values of from are ignored.
        if (event.from != 16) return
        if (event.status == 2) {
            // The exception arrives as a class-name string, so it is matched by exact text; status
            // 2 with any other string opens a retry prompt.
            if (event.exception == "FileNotFoundException") {
                AppUtils.showLongToast(this, getString(R.string.phone_memory_is_insufficient_hint))
            } else {
                // "Exception" shows the network message and anything else the generic failure
                // message. Confirming runs the gate again and retries with the failed event's
                // values.
                showGenerateConfirm(this, if (event.exception == "Exception") R.string.hint_no_network else R.string.create_failed) {
                    gateCreateArtwork(
                        this,
                        "",
                        null,
                        { visible: Boolean -> onRewardDialog(visible) },
                        { startGenerate(event.prompt, null, event) }
                    )
                }
            }
        } else if (event.status == 6) {
            // Any status other than 2 or 6 is ignored.
            showNsfwDialog(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (::animatorSet.isInitialized) {
            // Removes the restart listener before cancelling so the set cannot start itself again
            // on a destroyed activity.
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The alpha check limits pausing and resuming to the state in which startLightAnimation
        // could have started the set.
        if (binding.generateLayout.alpha == 1f && ::animatorSet.isInitialized)
            animatorSet.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
        // Lets other screens ask for the generate buttons to be re-evaluated.
        updateWatchAdVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the buttons on every return, since a purchase or a generation elsewhere may
        // have changed the conditions.
        updateWatchAdVisibility()
        if (binding.generateLayout.alpha == 1f && ::animatorSet.isInitialized)
            animatorSet.resume()
    }
}
