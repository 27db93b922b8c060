package ai.art.generator.paint.draw.photo.ui.activity

import adapter.AllStyleAdapter
import adapter.ChooseStyleAdapter
import ads.AdTracker
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.model.LogoSignatureTattooCreateFailedEvent
import ai.art.generator.paint.draw.photo.model.RefreshBtnUIEvent
import ai.art.generator.paint.draw.photo.ui.customview.EditTextWithScrollView
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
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
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import billing.BillingManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p08g
import com.tencent.mmkv.MMKV
import common.AllStyleCloseClick
import common.AllStyleDismissListener
import common.AllStyleSelectListener
import common.BaseActivity2
import common.ChooseStyleListener
import common.ClearPromptClick
import common.CropCompleteListener
import common.GenerateResultListener
import common.LightAnimatorListener
import common.PromptEditorActionListener
import common.PromptFocusListener
import common.PromptTextWatcher
import common.VideoPreviewObserver
import databinding.ActivityAiTattooMakerBinding
import databinding.DialogAllStyleBinding
import databinding.ToolbarBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.dp
import utils.isPro
import utils.remainingCount
import utils.screenHeight
import utils.screenWidth
import utils.setOnClick
import utils.showDialog
import utils.showErrorDialog
import utils.showErrorToast
import utils.showToast
import utils.showWarningDialog
import viewmodel.provideVideoStylePreviewViewModel

class AiTattooMakerActivity : BaseActivity2<ActivityAiTattooMakerBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun updateAllStyles(activity: AiTattooMakerActivity, selectedStyles: List<Any>?) {
            // The dialog and adapter exist only after the all-styles label has been tapped once,
            // so reading them before that would throw. The check also skips a dialog that has been
            // closed, leaving this call a no-op.
            if (!activity::allStyleDialog.isInitialized || !activity::allStyleAdapter.isInitialized
                || !activity.allStyleDialog.isShowing
            ) return

            // This always passes DEFAULT_INDEX as the position, not the choose-style selection.
            activity.allStyleAdapter.update(DEFAULT_INDEX, selectedStyles)
        }
    }

    var isFromHotspot = false
    var hotspotSource: String = ""
    lateinit var chooseStyleAdapter: ChooseStyleAdapter
    lateinit var allStyleAdapter: AllStyleAdapter
    lateinit var allStyleDialog: BottomSheetDialog
    lateinit var localStyleSidArray: Array<String>
    val styleIcons: List<Int> = listOf(R.drawable.img_style_tattoo)

    val selectedStyles: ArrayList<Any> = ArrayList()
    lateinit var animatorSet: AnimatorSet

    override fun inflateBinding(): ActivityAiTattooMakerBinding {
        val view = layoutInflater.inflate(R.layout.activity_ai_tattoo_maker, null, false)
        // Every required child is looked up in order; the first missing id is reported
        var id = R.id.all_style_tv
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
        // This line is reached only when a lookup returned null, and id still holds that lookup's
        // id, so the message names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        AnalyticsTracker.instance().logEvent(null, "tattoo_page_show")
        // This registration is balanced by the unregister in onDestroy. Both subscribers run on
        // the main thread.
        EventBus.getDefault().register(this)
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.icon_arrow_left)

        binding.mainToolbar.title.text = getString(R.string.ai_tattoo_maker)
        binding.mainToolbar.leftIcon1.setOnClick {
            onBackPressed()
        }
        localStyleSidArray = resources.getStringArray(R.array.tattooLocalStyleSidArray)

        // When the extras are absent, the defaults are false and an empty source.
        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        hotspotSource = intent.getStringExtra("hotspot_source") ?: ""
        binding.apply {
            // Shake the generate button
            val translateXAnimator = ObjectAnimator.ofFloat(
                generateLayoutContainer,
                "translationX",
                0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            ).apply {
                // One cycle is a 200 ms delay, a 1000 ms shake and then the 1500 ms light sweep,
                // 2700 ms in total.
                duration = 1000
                startDelay = 200
                addListener(LightAnimatorListener(lightIv))
            }

            // Calculate light animation
            val drawable = AppCompatResources.getDrawable(this@AiTattooMakerActivity, R.drawable.light)
            // Without the drawable, width is 0 and the sweep stops short by the light's own width.
            val width = drawable?.intrinsicWidth ?: 0
            // Left to right
            val translateXLightAnimator = ObjectAnimator.ofFloat(
                lightIv,
                "translationX",
                0f,
                (screenWidth() - 20.dp() + width).toFloat()
            ).apply {
                duration = 1500
            }

            animatorSet = AnimatorSet().apply {
                playSequentially(translateXAnimator, translateXLightAnimator)
            }

            generateLayout.setOnClick {
                // An alpha of exactly 1f is treated as "a prompt is present". Any other alpha only
                // shows the enter-a-prompt toast. onPause and onResume use the same check.
                if (generateLayout.alpha == 1f) {
                    AnalyticsTracker.instance().logEvent(null, "tattoo_generator_btn_click")
                    showDialog(
                        this@AiTattooMakerActivity,
                        "Generate",
                        resultListener = GenerateResultListener(this@AiTattooMakerActivity),
                        cropListener = CropCompleteListener(this@AiTattooMakerActivity)
                    )
                } else {
                    showToast(this@AiTattooMakerActivity, getString(R.string.please_enter_a_prompt_to_generate))
                }
            }

            enterPromptEt.addTextChangedListener(PromptTextWatcher(this@AiTattooMakerActivity))

            enterPromptCloseImg.setOnClick(ClearPromptClick(this@AiTattooMakerActivity))

            enterPromptEt.imeOptions = EditorInfo.IME_ACTION_DONE
            enterPromptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
            enterPromptEt.setOnEditorActionListener(PromptEditorActionListener(this@AiTattooMakerActivity, 1))
            enterPromptEt.onFocusChangeListener = PromptFocusListener(this@AiTattooMakerActivity, 1)

            // Every purchase update re-evaluates the generate and watch-ad buttons.
            BillingManager.purchases.observe(this@AiTattooMakerActivity) {
                updateWatchAdVisibility()
            }

            chooseStyleRv.layoutManager = LinearLayoutManager(this@AiTattooMakerActivity, LinearLayoutManager.HORIZONTAL, false)
            chooseStyleAdapter = ChooseStyleAdapter(
                this@AiTattooMakerActivity,
                localStyleSidArray,
                styleIcons,
                ChooseStyleListener(this@AiTattooMakerActivity)
            )
            binding.chooseStyleRv.adapter = chooseStyleAdapter

            provideVideoStylePreviewViewModel(this@AiTattooMakerActivity).videoLiveData.observe(
                this@AiTattooMakerActivity,
                Observer(VideoPreviewObserver(this@AiTattooMakerActivity))
            )

            allStyleTv.setOnClick {
                // Each tap builds a new dialog and adapter. updateAllStyles works on the most
                // recent pair.
                allStyleDialog = BottomSheetDialog(this@AiTattooMakerActivity)
                val allStyleRoot = LayoutInflater.from(this@AiTattooMakerActivity).inflate(R.layout.dialog_all_style, null)
                allStyleRoot.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (screenHeight() * 0.65).toInt()
                )
                val allStyleBinding = DialogAllStyleBinding.bind(allStyleRoot)

                allStyleBinding.styleRv.layoutManager = GridLayoutManager(this@AiTattooMakerActivity, 3)
                allStyleAdapter = AllStyleAdapter(
                    this@AiTattooMakerActivity,
                    localStyleSidArray,
                    styleIcons,
                    AllStyleSelectListener(this@AiTattooMakerActivity)
                )
                // The grid starts from the current choose-style selection and selectedStyles, and
                // then scrolls to that position.
                allStyleAdapter.update(chooseStyleAdapter.selectedPosition, selectedStyles)
                allStyleBinding.styleRv.adapter = allStyleAdapter
                allStyleBinding.styleRv.smoothScrollToPosition(chooseStyleAdapter.selectedPosition)
                allStyleDialog.setContentView(allStyleRoot)
                allStyleBinding.close.setOnClick(AllStyleCloseClick(this@AiTattooMakerActivity))

                allStyleDialog.show()
                allStyleDialog.setOnDismissListener(AllStyleDismissListener(this@AiTattooMakerActivity, 1))
                AdTracker.trackAd(this@AiTattooMakerActivity, AdPlacement.ALL_STYLE_DIALOG)
            }

            val desArray = resources.getStringArray(R.array.ai_tattoo_prompts)
            getInspired.setOnClick {
                val index = MMKV.x088().x033(DEFAULT_INDEX, "pref_tattoo_prompt_index")
                // A stored index at or past the end of desArray restarts at DEFAULT_INDEX.
                // desArray must not be empty, because index 0 is always read.
                val promptIndex = if (index < desArray.size) index else DEFAULT_INDEX
                // The next index is stored, so taps walk the prompts in order. With 4 prompts, a
                // stored 4 shows prompt 0 and stores 1.
                MMKV.x088().x100(promptIndex + 1, "pref_tattoo_prompt_index")
                val text = desArray[promptIndex]
                binding.enterPromptEt.setText(text)
                // This puts the cursor after the inserted prompt.
                binding.enterPromptEt.setSelection(text.length)
            }
        }
    }

    fun stopLightAnimation() {
        if (::animatorSet.isInitialized) {
            binding.run {
                lightIv.isVisible = false
                generateLayout.translationX = 0f
                // Listeners are removed before cancel because cancel also fires onAnimationEnd,
                // which would otherwise restart the loop at once.
                animatorSet.removeAllListeners()
                animatorSet.cancel()
            }
        }
    }

    fun isPromptEmpty(): Boolean {
        return binding.enterPromptEt.text.isNullOrEmpty()
    }

    fun startLightAnimation() {
        if (::animatorSet.isInitialized) {
            if (!animatorSet.isRunning) {
                // The restart listener turns the set into an endless loop. The isRunning guard
                // keeps a second listener from stacking while it plays.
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
        // The watch-ad button replaces the generate text only when all three conditions hold: the
        // user is not pro, p08g.x022() is false, and remainingCount() is 1 or less.
        if (!isPro() && !p08g.x022()
            && remainingCount() <= 1L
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
        // Only events whose from is 16 are handled. Of the statuses, only 2 and 6 react.
        if (event.from != 16) return
        if (event.status == 2) {
            // The exception arrives as a plain name string, and it is compared by exact text.
            if (event.exception == "FileNotFoundException") {
                showErrorToast(this, getString(R.string.phone_memory_is_insufficient_hint))
            } else {
                // Any message other than "FileNotFoundException" shows a dialog whose action
                // reopens the generate flow with the failed event. "Exception" picks the
                // no-network text, and every other name picks create-failed.
                showErrorDialog(this, if (event.exception == "Exception") R.string.hint_no_network else R.string.create_failed) {
                    showDialog(
                        this,
                        "",
                        resultListener = RetryResultListener(this),
                        cropListener = RetryCropListener(this, event)
                    )
                }
            }
        } else if (event.status == 6) {
            showWarningDialog(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (::animatorSet.isInitialized) {
            // The restart listener is dropped before cancelling so the loop does not start again
            // after the activity is destroyed.
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        }
        // Cleanup runs before super.onDestroy.
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The loop is paused only while generating is enabled. onResume resumes it under the same
        // condition.
        if (binding.generateLayout.alpha == 1f && ::animatorSet.isInitialized)
            animatorSet.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
        updateWatchAdVisibility()
    }

    override fun onResume() {
        super.onResume()
        // The button state is refreshed on every resume, because the count or pro status may have
        // changed elsewhere.
        updateWatchAdVisibility()
        if (binding.generateLayout.alpha == 1f && ::animatorSet.isInitialized)
            animatorSet.resume()
    }
}
