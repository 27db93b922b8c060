package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import adapter.AllStyleAdapter
import adapter.ChooseStyleAdapter
import ads.AdTracker
import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.PremiumStatus
import common.AllStyleCallback
import common.BaseActivity2
import common.ChooseStyleCallback
import common.ClearPromptAction
import common.CloseDialogAction
import common.DismissAction
import common.EditorActionListener
import common.FlashAnimatorListener
import common.FocusChangeListener
import common.GenerateCancelAction
import common.GenerateConfirmAction
import common.PromptTextWatcher
import common.StyleListCallback
import databinding.ActivityAiSignatureMakerBinding
import databinding.DialogAllStyleBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import repository.StyleRepository
import util.click
import util.dp
import util.getRemainingCount
import util.hideLoading
import util.isVip
import util.screenHeight
import util.screenWidth
import util.showConfirm
import util.showError
import util.showMessage
import util.toast
import viewmodel.StyleViewModelProvider

/**
 * Signature maker screen. It registers with EventBus in initView and unregisters in onDestroy, so
 * initView must run only once per instance.
 */
class AiSignatureMakerActivity : BaseActivity2<ActivityAiSignatureMakerBinding>() {
    lateinit var chooseStyleAdapter: ChooseStyleAdapter
    private var allStyleAdapter: AllStyleAdapter? = null
    private var allStyleDialog: BottomSheetDialog? = null
    lateinit var localStyleSidArray: Array<String>
    private var isFromHotspot = false
    private var hotspotSource = ""
    private var animatorSet: AnimatorSet? = null
    private val selectedStyles = ArrayList<Any>()
    private val styleIcons = listOf(
        R.drawable.img_style_signature
    )

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(): ActivityAiSignatureMakerBinding {
        return ActivityAiSignatureMakerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AnalyticsTracker.getInstance().logEvent(null, "signature_page_show")
        EventBus.getDefault().register(this)
        ui.mainToolbar.apply {
            leftIcon1.setImageResource(2131231229)
            title.text = getString(R.string.ai_signature_maker)
            leftIcon1.click { onBackPressed() }
        }

        // Initialize local styles
        localStyleSidArray = resources.getStringArray(R.array.signatureLocalStyleSidArray)

        // Read the hotspot entry extras
        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        // A missing extra becomes an empty string, so hotspotSource is never null.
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
            // The shake decays 25, 15 and 6 px each way and ends at 0, so the button comes to rest
            // where it started. It begins after a 200 ms delay.
            duration = 1000L
            startDelay = 200L
            addListener(FlashAnimatorListener(lightIv))
        }

        // Move the flash light to the right edge of the screen
        val lightDrawable = AppCompatResources.getDrawable(this, 2131231839)
        // Without the drawable the width is 0. For example, with a 1080 px screen, dp(20) giving
        // 60 px and a 200 px wide light, the light ends at 1220f, fully off the right edge.
        val lightWidth = lightDrawable?.intrinsicWidth ?: 0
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
            // The light only starts after the whole shake, including its delay, has finished.
            playSequentially(shakeAnimator, lightAnimator)
        }

        generateLayout.click {
            // Only an alpha of exactly 1f counts as enabled. Any dimmed value shows the prompt
            // hint instead.
            if (generateLayout.alpha == 1f) {
                // collect Generator button clicks
                AnalyticsTracker.getInstance().logEvent(null, "signature_generator_btn_click")

                showConfirm(
                    this@AiSignatureMakerActivity,
                    "Generate",
                    generateConfirmAction = GenerateConfirmAction(this@AiSignatureMakerActivity),
                    cancelAction = GenerateCancelAction(this@AiSignatureMakerActivity),
                )
            } else {
                showMessage(this, getString(R.string.please_enter_a_prompt_to_generate))
            }
        }
        ui.enterPromptEt.addTextChangedListener(PromptTextWatcher(this@AiSignatureMakerActivity))
        ui.enterPromptCloseImg.click(ClearPromptAction(this@AiSignatureMakerActivity))
        ui.enterPromptEt.setImeOptions(EditorInfo.IME_ACTION_DONE)
        ui.enterPromptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
        ui.enterPromptEt.setOnEditorActionListener(
            EditorActionListener(
                this@AiSignatureMakerActivity,
                0,
            ),
        )
        ui.enterPromptEt.setOnFocusChangeListener(FocusChangeListener(this@AiSignatureMakerActivity))

        // Style changes can change the remaining count, so the ad or generate label is
        // re-evaluated.
        StyleRepository.styles.observe(this) {
            updateAdVisibility()
        }

        val chooseStyleLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        ui.chooseStyleRv.layoutManager = chooseStyleLayoutManager
        chooseStyleAdapter = ChooseStyleAdapter(
            context = this,
            localStyleSidArray = localStyleSidArray,
            styleIcons = styleIcons,
            callback = ChooseStyleCallback(this@AiSignatureMakerActivity)
        )
        ui.chooseStyleRv.adapter = chooseStyleAdapter

        StyleViewModelProvider.get(this).styleLiveData.observe(this, StyleListCallback(this))

        ui.allStyleTv.click {
            showAllStyleDialog()
        }

        val promptArr = resources.getStringArray(R.array.ai_signature_prompts)
        ui.getInspired.click(PromptCycleAction(promptArr, this@AiSignatureMakerActivity))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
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
        EventBus.getDefault().unregister(this)
        // Cancel the animation
        animatorSet?.let { animator ->
            animator.removeAllListeners()
            // Listeners are removed first because cancel ends the set, and a loop listener from
            // loopAnimation would start it again.
            animator.cancel()
        }
        super.onDestroy()
    }

    /**
     * Each end restarts the whole set, including the 200 ms shake delay, until resetAnimation or
     * onDestroy removes the listener. A running set is left untouched.
     */
    fun loopAnimation() {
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
            ui.lightIv.visibility = View.GONE
            ui.generateLayout.translationX = 0f
            // This removes only the set's own listeners, and does so before cancel so the loop
            // listener cannot restart it.
            animatorSet!!.removeAllListeners()
            animatorSet!!.cancel()
        }

    }

    fun isPromptEmpty(): Boolean {
        // Whitespace-only text counts as not empty.
        return ui.enterPromptEt.text.isNullOrEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: LogoSignatureTattooCreateFailedEvent) {
        // Events from other sources are ignored. Only status 2 and status 6 are handled, and any
        // other status is dropped.
        if (event.from != 15) return
        if (event.status == 2) {
            // The exception arrives as a class-name string. "FileNotFoundException" gets a storage
            // toast with no retry. "Exception" maps to the no-network message, and anything else
            // maps to create failed.
            if (event.exception == "FileNotFoundException") {
                toast(
                    this@AiSignatureMakerActivity,
                    getString(R.string.phone_memory_is_insufficient_hint)
                )
            } else {
                showError(
                    this@AiSignatureMakerActivity, if (event.exception == "Exception") {
                        R.string.hint_no_network
                    } else {
                        R.string.create_failed
                    }
                ) {
                    // The trailing block given to showError is where the retry confirm is offered.
                    showConfirm(
                        this@AiSignatureMakerActivity, "",
                        generateConfirmAction = RetryConfirmAction(this@AiSignatureMakerActivity),
                        cancelAction = RetryCancelAction(this@AiSignatureMakerActivity, event)
                    )
                }
            }
        } else if (event.status == 6) {
            hideLoading(this@AiSignatureMakerActivity)
        }
    }

    private fun showAllStyleDialog() {
        // A new dialog and adapter are created on every call, replacing the previous references.
        allStyleDialog = BottomSheetDialog(this@AiSignatureMakerActivity)
        val view = LayoutInflater.from(this@AiSignatureMakerActivity)
            .inflate(R.layout.dialog_all_style, null)
        // This is 65% of the screen height, truncated. For example, 2000 px gives 1300 px.
        val parentHeight = (screenHeight() * 0.65).toInt()
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parentHeight
        )
        view.layoutParams = layoutParams
        val dialogAllStyleBinding = DialogAllStyleBinding.bind(view)
        // Set up GridLayoutManager with 3 columns
        val gridLayoutManager = GridLayoutManager(this@AiSignatureMakerActivity, 3)
        dialogAllStyleBinding.allStyleRv.layoutManager = gridLayoutManager

        allStyleAdapter = AllStyleAdapter(
            context = this@AiSignatureMakerActivity,
            localStyleSidArray = localStyleSidArray,
            styleIcons = styleIcons,
            callback = AllStyleCallback(this@AiSignatureMakerActivity)
        )

        // The dialog is seeded with the row's selection and the current selectedStyles, then
        // scrolled to the same position so both lists agree.
        allStyleAdapter?.updateStyles(chooseStyleAdapter.selectedPosition, selectedStyles)
        dialogAllStyleBinding.allStyleRv.adapter = allStyleAdapter
        dialogAllStyleBinding.allStyleRv.smoothScrollToPosition(
            chooseStyleAdapter.selectedPosition
        )
        allStyleDialog?.setContentView(view)
        dialogAllStyleBinding.close.click(
            CloseDialogAction(
                this@AiSignatureMakerActivity
            )
        )
        allStyleDialog?.show()
        allStyleDialog?.setOnDismissListener(
            DismissAction(
                this@AiSignatureMakerActivity
            )
        )

        // collect all style dialog open
        AdTracker.logEvent(activity = this@AiSignatureMakerActivity, event = AllStyleEvent.ALL_STYLE_DIALOG)
    }

    fun updateStyleList(sortedList: List<Any>) {
        // This only refreshes while the dialog is visible, and the selection always resets to
        // DEFAULT_INDEX.
        if (allStyleDialog?.isShowing == true && allStyleAdapter != null) {
            allStyleAdapter?.updateStyles(
                selectedPosition = DEFAULT_INDEX,
                sortedList = sortedList
            )
        }
    }

    private fun updateAdVisibility() {
        // The watch-ad button shows when 1 or 0 generations remain, because exactly 1 is not
        // greater than 1L.
        if (isVip() || PremiumStatus.hasPremiumAccess() || getRemainingCount() > 1L) {
            ui.generateTv.visibility = View.VISIBLE
            ui.watchAdBtnLayout.visibility = View.GONE
        } else {
            ui.generateTv.visibility = View.GONE
            ui.watchAdBtnLayout.visibility = View.VISIBLE
        }
    }
}
