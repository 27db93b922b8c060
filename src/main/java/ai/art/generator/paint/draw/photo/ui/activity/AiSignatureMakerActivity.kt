/*
 * Runs the signature-maker screen, where the user types a prompt, picks a style and starts
 * generation. initViews wires everything: the toolbar, the prompt field whose text turns the
 * generate button on or off, a looping shake-and-sweep animation on that button, and two style
 * pickers fed by the global style list. A generate click goes through gateCreateArtwork, whose
 * callback calls startGenerate to open the waiting page. EventBus is registered in initViews and
 * unregistered in onDestroy, and failure events tagged 15 offer a retry through the same gate. The
 * button's alpha doubles as its enabled flag, and the pause, resume and reward paths all read it.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.constants.StyleFunc
import ai.art.generator.paint.draw.photo.model.StyleBean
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
import androidx.appcompat.content.res.AppCompatResources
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
import app.ui.binding.ActivityAiSignatureMakerBinding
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils.setOnClickAction as click
import app.util.AppUtils.dpToPx as dp
import app.util.AppUtils.getScreenWidth as screenWidth

class AiSignatureMakerActivity : BaseBindingActivity<ActivityAiSignatureMakerBinding>() {
    /**
     * The row's selectedIndex holds the chosen style. It is set in initViews before the style
     * observer that fills it is registered.
     */
    lateinit var chooseStyleAdapter: StyleChooserAdapter
    /**
     * Replaced each time the sheet opens. updateStyleList touches it only while the sheet is
     * showing.
     */
    private var allStyleAdapter: StyleAdapter? = null
    private var allStyleDialog: BottomSheetDialog? = null
    /**
     * Read by index alongside styleIcons, so styleIcons needs at least as many entries as this
     * array for the fallback list in the observer.
     */
    lateinit var localStyleSidArray: Array<String>
    /**
     * Both hotspot values are only passed on, unchanged, to the generate page.
     */
    private var isFromHotspot = false
    private var hotspotSource = ""
    /**
     * Null until initViews builds it, so every caller goes through a null check.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * A copy of the list last shown in the row, used to fill the all-style sheet when it opens.
     */
    private val selectedStyles = ArrayList<StyleBean>()
    private val styleIcons = listOf(
        R.drawable.img_style_signature
    )

    companion object {
        // The index the row and the sheet fall back to on each list load and when the sheet has no
        // adapter.
        private const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(): ActivityAiSignatureMakerBinding {
        return ActivityAiSignatureMakerBinding.inflate(layoutInflater)
    }

    /** The screen's views, as the prompt-cycling callback reads them. */
    val ui: ActivityAiSignatureMakerBinding get() = binding

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "signature_page_show")
        EventBus.getDefault().register(this)
        ui.mainToolbar.apply {
            leftIcon.setImageResource(R.drawable.ic_back_white)
            titleText.text = getString(R.string.ai_signature_maker)
            leftIcon.click { onBackPressed() }
        }

        // Initialize local styles
        localStyleSidArray = resources.getStringArray(R.array.signatureLocalStyleSidArray)

        // Read the hotspot entry extras
        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        // A missing extra becomes an empty string, so startGenerate always has a non-null source
        // to pass on.
        hotspotSource = intent.getStringExtra("hotspot_source") ?: ""

        val generateLayoutContainer = ui.generateLayoutContainer
        val generateLayout = ui.generateLayout
        val lightIv = ui.lightIv

        // Shake the generate button
        val shakeAnimator = ObjectAnimator.ofFloat(
            generateLayoutContainer,
            "translationX",
            0f,
            25f,
            -25f,
            15f,
            -15f,
            6f,
            -6f,
            0f
        ).apply {
            // The shake lasts 1000 ms after a 200 ms delay, and the FadeInEndListener built with
            // lightIv runs when it ends.
            duration = 1000L
            startDelay = 200L
            addListener(FadeInEndListener(lightIv))
        }

        // Move the flash light to the right edge of the screen
        val lightDrawable = AppCompatResources.getDrawable(this, R.drawable.img_light_sweep)
        // If the drawable cannot be loaded, its width counts as 0.
        val lightWidth = lightDrawable?.intrinsicWidth ?: 0
        // The end offset is screenWidth() - dp(20) + lightWidth. For example, 1080 - 60 + 200 =
        // 1220 px, which carries the whole image past the right edge.
        val lightAnimator = ObjectAnimator.ofFloat(
            lightIv,
            "translationX",
            0f,
            (screenWidth() - dp(20) + lightWidth).toFloat()
        ).apply {
            duration = 1500L
        }

        // Play shake then flash light
        animatorSet = AnimatorSet().apply {
            // One pass is about 2.7 s (200 ms delay, 1000 ms shake, 1500 ms sweep). loopAnimation
            // restarts it after each pass.
            playSequentially(shakeAnimator, lightAnimator)
        }

        generateLayout.click {
            // Alpha is exactly 1f only after the text watcher has seen a non-empty prompt.
            // Otherwise it is 0.15f, or the layout's initial value before any typing.
            if (generateLayout.alpha == 1f) {
                // collect Generator button clicks
                AnalyticsLogger.logFirebaseEvent(null, "signature_generator_btn_click")

                // The prompt and style are read when the gate's callback runs, not at the moment
                // of the click.
                gateCreateArtwork(
                    this@AiSignatureMakerActivity,
                    "Generate",
                    null,
                    { visible: Boolean -> onRewardDialog(visible) },
                    { startGenerate(ui.enterPromptEt.text.toString(), selectedStyle()) },
                )
            } else {
                AppUtils.showShortToast(this, getString(R.string.please_enter_a_prompt_to_generate))
            }
        }
        ui.enterPromptEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon and the "n /500" counter show only while the prompt has text;
                // the counter turns red at exactly 500. 0.15 marks generate as disabled.
                val length = editable?.length ?: 0
                ui.enterPromptCloseImg.visibility = if (length > 0) View.VISIBLE else View.GONE
                ui.enterPromptLimitTv.visibility = if (length > 0) View.VISIBLE else View.GONE
                ui.enterPromptLimitTv.text = "$length /500"
                ui.enterPromptLimitTv.setTextColor(
                    resources.getColor(if (length == 500) R.color.hint_text_color_red else R.color.hint_text_color)
                )
                // isPromptEmpty reads the field itself, not the editable. loopAnimation does
                // nothing while the set is running, so typing does not restart a pass.
                if (isPromptEmpty()) {
                    resetAnimation()
                    ui.generateLayout.alpha = 0.15f
                } else {
                    loopAnimation()
                    ui.generateLayout.alpha = 1f
                }
            }
        })
        // Clearing the text fires the watcher with length 0, which hides the counter, stops the
        // animation and disables the button.
        ui.enterPromptCloseImg.click { ui.enterPromptEt.setText("") }
        ui.enterPromptEt.setImeOptions(EditorInfo.IME_ACTION_DONE)
        ui.enterPromptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
        ui.enterPromptEt.setOnEditorActionListener { v, actionId, _ ->
            // Done hides the keyboard and drops the focus.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppUtils.hideKeyboard(this, v)
                v.clearFocus()
                true
            } else {
                false
            }
        }
        // setText fires the text watcher again. The length is unchanged, so the counter and button
        // state stay the same.
        ui.enterPromptEt.setOnFocusChangeListener { _, hasFocus ->
            // On focus the blacklist highlights are taken off the prompt.
            val text = ui.enterPromptEt.text
            if (hasFocus && text != null) {
                ui.enterPromptEt.setText(clearForegroundSpans(text))
            }
        }

        // Purchase changes can change the remaining count, so the ad or generate label is
        // re-evaluated.
        BillingStore.stateLiveData.observe(this) {
            updateAdVisibility()
        }

        val chooseStyleLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        ui.chooseStyleRv.layoutManager = chooseStyleLayoutManager
        // The empty click lambda means row picks are tracked only inside the adapter, and
        // selectedStyle reads them at generate time.
        chooseStyleAdapter = StyleChooserAdapter(this, localStyleSidArray, styleIcons) {}
        ui.chooseStyleRv.adapter = chooseStyleAdapter

        // Each emission replaces the row's list. The JSON is parsed into StyleBeans and kept only
        // where s_id appears in the local array, in the server's order. A parse failure, missing
        // JSON or no match falls back to the bundled list.
        BaseApplication.globalViewModel(this).styleListLiveData.observe(this) { cache ->
            // The signature styles of the server list, else the bundled one.
            var styles: List<StyleBean> = emptyList()
            try {
                val json = cache?.json
                if (!json.isNullOrEmpty()) {
                    val all: List<StyleBean> = Gson().fromJson(json, StyleListType().type)
                    styles = all.filter { localStyleSidArray.contains(it.s_id) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (styles.isEmpty()) {
                // The fallback has one bean per local sid, paired with the icon at the same index
                // and using the sid for both fields.
                styles = localStyleSidArray.indices.map { StyleBean(styleIcons[it], localStyleSidArray[it], localStyleSidArray[it]) }
            }
            // Every reload resets the pick to DEFAULT_INDEX, even if the user had chosen another
            // style.
            chooseStyleAdapter.selectedIndex = DEFAULT_INDEX
            chooseStyleAdapter.styles.clear()
            chooseStyleAdapter.styles.addAll(styles)
            chooseStyleAdapter.notifyDataSetChanged()
            selectedStyles.clear()
            selectedStyles.addAll(styles)
            // Keeps an open sheet in step with the new list.
            updateStyleList(styles)
        }

        ui.allStyleTv.click {
            showAllStyleDialog()
        }

        val promptArr = resources.getStringArray(R.array.ai_signature_prompts)
        // The action keeps a reference to this activity so it can write into the prompt field.
        ui.getInspired.click(PromptCycleAction(promptArr, this@AiSignatureMakerActivity))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
        // Re-checks the label after a refresh event, the same way the billing observer does.
        updateAdVisibility()
    }

    override fun onResume() {
        super.onResume()
        updateAdVisibility()
        // Only resume the animation while the generate button is active
        if (ui.generateLayout.alpha == 1f) {
            animatorSet?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only pause the animation while the generate button is active
        if (ui.generateLayout.alpha == 1f) {
            animatorSet?.pause()
        }
    }

    override fun onDestroy() {
        // Unregistering stops failure and refresh events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        // Cancel the animation
        animatorSet?.let { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
        super.onDestroy()
    }

    fun loopAnimation() {
        // Each start adds one restart listener. resetAnimation strips all listeners before
        // cancelling, so after a reset the next call adds a fresh one.
        animatorSet?.let { animator ->
            if (!animator.isRunning) {
                // Add a listener to restart the animation when it finishes
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Restart the animation for looping effect
                        animatorSet?.start()
                    }
                })
                animator.start()
            }
        }
    }

    fun resetAnimation() {
        // Hide the flash light and reset the generate layout position
        if (animatorSet != null) {
            // cancel leaves the views at their mid-animation values, so the light is hidden and
            // the shake offset is set back to 0 by hand.
            ui.lightIv.visibility = View.GONE
            ui.generateLayoutContainer.translationX = 0f
            // As in onDestroy, listeners go first so that cancel cannot retrigger the loop.
            animatorSet!!.removeAllListeners()
            animatorSet!!.cancel()
        }

    }

    fun isPromptEmpty(): Boolean {
        return ui.enterPromptEt.text.isNullOrEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: LogoSignatureTattooCreateFailedEvent) {
        // Only events tagged 15 are handled, the same tag startGenerate puts on its intent. Other
        // statuses are ignored.
        if (event.from != 15) return
        if (event.status == 2) {
            // The exception is compared as a name string. "FileNotFoundException" shows only a
            // toast and offers no retry.
            if (event.exception == "FileNotFoundException") {
                AppUtils.showLongToast(
                    this@AiSignatureMakerActivity,
                    getString(R.string.phone_memory_is_insufficient_hint)
                )
            } else {
                showGenerateConfirm(
                    this@AiSignatureMakerActivity, if (event.exception == "Exception") {
                        // Only the exact string "Exception" is shown as a network problem. Any
                        // other name shows the generic failure text.
                        R.string.hint_no_network
                    } else {
                        R.string.create_failed
                    }
                ) {
                    // The trailing block is where the retry goes through the gate again.
                    gateCreateArtwork(
                        this@AiSignatureMakerActivity, "", null,
                        { visible: Boolean -> onRewardDialog(visible) },
                        { startGenerate(event.prompt, null, event) }
                    )
                }
            }
        } else if (event.status == 6) {
            showNsfwDialog(this@AiSignatureMakerActivity)
        }
    }

    private fun showAllStyleDialog() {
        // A new dialog and adapter are built on each open, replacing the earlier references.
        allStyleDialog = BottomSheetDialog(this@AiSignatureMakerActivity)
        val view = LayoutInflater.from(this@AiSignatureMakerActivity)
            .inflate(R.layout.dialog_all_style, null)
        // The sheet is 65% of the system display height, for example 2400 px → 1560 px.
        val parentHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.65).toInt()
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parentHeight
        )
        view.layoutParams = layoutParams
        // A layout without these ids throws at once instead of failing later on a null view.
        val allStyleRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.all_style_rv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.all_style_rv)
            )
        val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.close)
            )
        // Set up GridLayoutManager with 3 columns
        val gridLayoutManager = GridLayoutManager(this@AiSignatureMakerActivity, 3)
        allStyleRv.layoutManager = gridLayoutManager

        // A pick closes the sheet; the choice is copied to the row on dismiss.
        allStyleAdapter = StyleAdapter(this@AiSignatureMakerActivity, localStyleSidArray, styleIcons, { allStyleDialog?.dismiss() })

        allStyleAdapter?.let {
            // The sheet opens on the row's current pick and scrolls to it.
            it.selectedPosition = chooseStyleAdapter.selectedIndex
            it.items.clear()
            it.items.addAll(selectedStyles)
            it.notifyDataSetChanged()
        }
        allStyleRv.adapter = allStyleAdapter
        allStyleRv.smoothScrollToPosition(
            chooseStyleAdapter.selectedIndex
        )
        allStyleDialog?.setContentView(view)
        closeView.click { allStyleDialog?.dismiss() }
        allStyleDialog?.show()
        // On any dismissal, whether by pick, close button or back, the sheet's position is copied
        // to the row, or DEFAULT_INDEX if there is no adapter.
        allStyleDialog?.setOnDismissListener {
            chooseStyleAdapter.selectedIndex = allStyleAdapter?.selectedPosition ?: DEFAULT_INDEX
            chooseStyleAdapter.notifyDataSetChanged()
            ui.chooseStyleRv.scrollToPosition(chooseStyleAdapter.selectedIndex)
        }

        // collect all style dialog open
        AdManager.instance.showInterstitialOrNext(this@AiSignatureMakerActivity) {}
    }

    fun updateStyleList(sortedList: List<StyleBean>) {
        // Runs only while the sheet shows, and resets its pick to DEFAULT_INDEX just as the
        // observer resets the row.
        if (allStyleDialog?.isShowing == true && allStyleAdapter != null) {
            allStyleAdapter?.let {
                it.selectedPosition = DEFAULT_INDEX
                it.items.clear()
                it.items.addAll(sortedList)
                it.notifyDataSetChanged()
            }
        }
    }

    /** The chosen style; null before the style list has loaded. */
    fun selectedStyle(): StyleBean? =
        if (chooseStyleAdapter.styles.isEmpty()) null else chooseStyleAdapter.getSelectedStyle()

    /** The gate's reward dialog stops the button's animation while it shows. */
    fun onRewardDialog(visible: Boolean) {
        // When visible is true, the loop restarts but only if the prompt has text. When it is
        // false, the set is cancelled and the button is reset.
        if (visible) {
            if (!isPromptEmpty()) loopAnimation()
        } else {
            resetAnimation()
        }
    }

    /** Opens the waiting page for a signature (from 15); a retry reuses the failure's values. */
    fun startGenerate(prompt: String?, style: StyleBean?, failed: LogoSignatureTattooCreateFailedEvent? = null) {
        // All values come from the failure event first, then the current pick, then defaults.
        val intent = Intent(this, LogoSignatureTattooGenerateActivity::class.java)
        intent.putExtra("from", 15)
        intent.putExtra("toolType", StyleFunc.SIGNATURE.value)
        intent.putExtra("prompt", prompt)
        // With no failure, the proportion is the _1_1 string resource and the strength is empty.
        intent.putExtra("proportion", failed?.proportion ?: getString(R.string._1_1))
        // With no failure and no loaded style, both the id and the display fall back to
        // localStyleSidArray[0].
        intent.putExtra("style", failed?.style ?: style?.s_id ?: localStyleSidArray[0])
        intent.putExtra("styleDisplay", failed?.styleDisplay ?: style?.style ?: localStyleSidArray[0])
        intent.putExtra("strength", failed?.strength ?: "")
        intent.putExtra("funcName", failed?.funcName ?: StyleFunc.SIGNATURE.funcName)
        intent.putExtra("is_from_hotspot", isFromHotspot)
        intent.putExtra("hotspot_source", hotspotSource)
        startActivity(intent)
    }

    private fun updateAdVisibility() {
        // The plain generate label shows when the user is subscribed, the daily limit is reached
        // or the artwork count is above 1. A count of exactly 1, without the other two, still
        // shows the watch-ad button.
        if (AppUtils.hasActiveSubscription(ProductDetailsHelper) || GenerateLimiter.isDailyLimitReached() || getRvCountArtwork() > 1L) {
            ui.generateTv.visibility = View.VISIBLE
            ui.watchAdBtnLayout.visibility = View.GONE
        } else {
            ui.generateTv.visibility = View.GONE
            ui.watchAdBtnLayout.visibility = View.VISIBLE
        }
    }
}
