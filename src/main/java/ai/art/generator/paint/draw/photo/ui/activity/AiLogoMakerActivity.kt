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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p08g
import com.tencent.mmkv.MMKV
import f07g.ActivityAiLogoMakerBinding
import f07g.DialogAllStyleBinding
import n.AllStyleClickListener
import n.AllStyleCloseListener
import n.AllStyleDismissListener
import n.BaseActivity2
import n.BrandNameEditorActionListener
import n.GenerateAction
import n.GenerateFailAction
import n.GlowAnimatorListener
import n.PromptCloseClickListener
import n.PromptEditorActionListener
import n.PromptFocusListener
import n.PromptTextWatcher
import n.StyleClickListener
import n.StyleListObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import p.AllStyleAdapter
import p.ChooseStyleAdapter
import u.StyleViewModelProvider
import b8.AnalyticsTracker
import f05a.AdTracker
import g.StyleRepository
import t.DialogUtils
import t.ViewUtils

class AiLogoMakerActivity : BaseActivity2<ActivityAiLogoMakerBinding>() {

    /**
     * Stays null until setupViews builds it, so the start, stop, pause and resume calls do nothing
     * before then.
     */
    private var animatorSet: AnimatorSet? = null

    lateinit var chooseStyleAdapter: ChooseStyleAdapter

    lateinit var allStyleAdapter: AllStyleAdapter

    lateinit var allStyleDialog: BottomSheetDialog

    lateinit var localStyleSidArray: Array<String>

    var isFromHotspot = false

    val selectedStyles = ArrayList<Any>()

    var hotspotSource = ""

    val styleIconIds: List<Int> = listOf(
        R.drawable.img_style_minimalist,
        R.drawable.img_style_modern,
        R.drawable.img_style_vintage,
        R.drawable.img_style_ai_logo_3d_render,
        2131231414
    )

    override fun setupViews() {
        AnalyticsTracker.getInstance().logEvent(null, "logo_page_show")

        // Registration here is paired with the unregister in onDestroy. A second register of the
        // same subscriber makes EventBus throw.
        EventBus.getDefault().register(this)

        mBinding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_logo_back)
        mBinding.mainToolbar.title.text = getString(R.string.ai_logo_maker)
        ViewUtils.setOnClick(mBinding.mainToolbar.leftIcon1) { onBackPressed() }

        val arrayStyleSidArray =
            resources.getStringArray(R.array.aiLogoLocalStyleSidArray)
        localStyleSidArray = arrayStyleSidArray
        isFromHotspot = intent.getBooleanExtra("is_from_hotspot", false)
        hotspotSource = intent.getStringExtra("hotspot_source") ?: ""

        // The shake decays from 25 down to 6 and ends at 0, so the button comes to rest where it
        // started.
        val translateAnimation1 = ObjectAnimator.ofFloat(
            mBinding.generateLayoutContainer, "translationX",
            0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        )
        translateAnimation1.duration = 1000
        translateAnimation1.startDelay = 200L
        translateAnimation1.addListener(GlowAnimatorListener(mBinding.lightIv))

        val drawableEnd = AppCompatResources.getDrawable(this, R.drawable.ic_generate_end)
        val lightWidth = drawableEnd?.intrinsicWidth ?: 0
        // The light travels past the right edge by its own width. For example, a 1080 px screen
        // with dp(20) = 60 px and a 40 px light gives 1060 px.
        val distance =
            (ViewUtils.screenWidth() - ViewUtils.dp(20) + lightWidth).toFloat()
        val translateAnimation2 = ObjectAnimator.ofFloat(mBinding.lightIv, "translationX", 0f, distance)
        translateAnimation2.duration = 1500
        animatorSet = AnimatorSet().also {
            // One cycle is a 200 ms delay, a 1000 ms shake, then a 1500 ms light sweep, 2700 ms in
            // all.
            it.playSequentially(translateAnimation1, translateAnimation2)
        }

        ViewUtils.setOnClick(mBinding.generateLayout) {
            // An alpha of exactly 1.0 marks the button as enabled. Any other alpha is treated as
            // an empty prompt, and onPause and onResume use the same test.
            if (mBinding.generateLayout.alpha == 1.0f) {
                AnalyticsTracker.getInstance().logEvent(null, "logo_generator_btn_click")
                DialogUtils.showConfirm(
                    this, "Generate",
                    onContinue = GenerateAction(this@AiLogoMakerActivity),
                    onExit = GenerateFailAction(this@AiLogoMakerActivity)
                )
            } else {
                ViewUtils.showToast(
                    this, getString(R.string.please_enter_a_prompt_to_generate)
                )
            }
        }

        mBinding.enterPromptEt.addTextChangedListener(
            PromptTextWatcher(this@AiLogoMakerActivity)
        )
        ViewUtils.setOnClick(
            mBinding.enterPromptCloseImg,
            PromptCloseClickListener(this@AiLogoMakerActivity)
        )
        mBinding.enterPromptEt.imeOptions = EditorInfo.IME_ACTION_DONE
        // The raw input type is set after the IME action, so the keyboard offers Done without
        // resetting how the view handles lines.
        mBinding.enterPromptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
        mBinding.enterPromptEt.setOnEditorActionListener(
            PromptEditorActionListener(this@AiLogoMakerActivity, 0)
        )
        mBinding.enterPromptEt.onFocusChangeListener = PromptFocusListener(this@AiLogoMakerActivity, 0)

        mBinding.etBrandName.imeOptions = EditorInfo.IME_ACTION_DONE
        mBinding.etBrandName.setRawInputType(InputType.TYPE_CLASS_TEXT)
        mBinding.etBrandName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon shows only while the brand name has text.
                mBinding.ivBrandNameClose.visibility =
                    if (!editable.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })
        mBinding.etBrandName.setOnEditorActionListener(
            BrandNameEditorActionListener(this@AiLogoMakerActivity)
        )
        ViewUtils.setOnClick(mBinding.ivBrandNameClose) {
            mBinding.etBrandName.setText("")
        }

        // The watch-ad state is refreshed on style list changes, on resume and on
        // RefreshBtnUIEvent.
        StyleRepository.styles.observe(this) { updateWatchAdVisibility() }

        mBinding.chooseStyleRv.run {
            layoutManager = LinearLayoutManager(this@AiLogoMakerActivity, RecyclerView.HORIZONTAL, false)
            adapter = ChooseStyleAdapter(this@AiLogoMakerActivity, localStyleSidArray, styleIconIds, StyleClickListener(this@AiLogoMakerActivity)).also { chooseStyleAdapter = it }
        }
        StyleViewModelProvider.get(this).styles.observe(this, StyleListObserver(this))
        ViewUtils.setOnClick(mBinding.allStyleTv) {
            // Every tap builds a new dialog and adapter rather than reusing the earlier ones.
            allStyleDialog = BottomSheetDialog(this@AiLogoMakerActivity)
            val heightPx =
                (ViewUtils.screenHeight() * 0.65).toInt()
            val rootView = LayoutInflater.from(this@AiLogoMakerActivity)
                .inflate(R.layout.dialog_all_style, null).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        heightPx
                    )
                }
            val dialogBinding = DialogAllStyleBinding.bind(rootView).apply {
                val gridLayoutManager = GridLayoutManager(this@AiLogoMakerActivity, 3)
                styleRv.run {
                    layoutManager = gridLayoutManager
                    adapter = AllStyleAdapter(
                        this@AiLogoMakerActivity,
                        localStyleSidArray,
                        styleIconIds,
                        AllStyleClickListener(this@AiLogoMakerActivity)
                    ).also {
                        allStyleAdapter = it
                    }.apply {
                        setData(chooseStyleAdapter.selectedIndex, selectedStyles)
                    }
                    smoothScrollToPosition(chooseStyleAdapter.selectedIndex)
                }
            }
            allStyleDialog.run {
                setContentView(rootView)
                ViewUtils.setOnClick(dialogBinding.close, AllStyleCloseListener(this@AiLogoMakerActivity))
                show()
                setOnDismissListener(AllStyleDismissListener(this@AiLogoMakerActivity, 0))
            }
            AdTracker.logShow(this@AiLogoMakerActivity, AdPos.ALL_STYLE_DIALOG)
        }

        val localPrompts = this@AiLogoMakerActivity.resources.getStringArray(R.array.ai_logo_prompts)
        ViewUtils.setOnClick(mBinding.getInspired) {
            var promptIndex = MMKV.x088().x033(
                0, "pref_logo_prompt_index"
            )
            // The stored value is the index of the next prompt to show, so it wraps to 0 once it
            // passes the end. With 3 prompts, a stored 3 shows prompt 0 and stores 1.
            if (promptIndex >= localPrompts.size) {
                promptIndex = 0
            }
            MMKV.x088().x100(
                promptIndex + 1, "pref_logo_prompt_index"
            )
            val word = localPrompts[promptIndex]
            mBinding.enterPromptEt.setText(word)
            mBinding.enterPromptEt.setSelection(word.length)
        }
    }

    fun stopGlowAnimation() {
        animatorSet?.let {
            mBinding.lightIv.visibility = View.GONE
            mBinding.generateLayout.translationX = 0f
            // Listeners are removed before cancel because cancel also ends the set, and the
            // restart listener would otherwise start it again at once.
            it.removeAllListeners()
            it.cancel()
        }
    }

    fun isPromptEmpty(): Boolean {
        return mBinding.enterPromptEt.text.isNullOrEmpty()
    }

    fun startGlowAnimation() {
        animatorSet?.let {
            // Returning here keeps a second restart listener from being stacked on a set that is
            // already looping.
            if (it.isRunning) {
                return
            }
            // The set has no repeat count, so this end listener makes it loop by restarting it
            // each time it finishes; only stopGlowAnimation or onDestroy breaks the loop by
            // removing it.
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animatorSet?.start()
                }
            })
            animatorSet?.start()
        }
    }

    fun updateWatchAdVisibility() {
        // The generate label shows only when one of these holds; a free count of exactly 1 still
        // shows the watch-ad button.
        if (ViewUtils.isProUser() || p08g.x022() || DialogUtils.freeCount() > 1L) {
            mBinding.generateTv.visibility = View.VISIBLE
            mBinding.watchAdBtnLayout.visibility = View.GONE
        } else {
            mBinding.generateTv.visibility = View.GONE
            mBinding.watchAdBtnLayout.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateFailedEvent(event: LogoSignatureTattooCreateFailedEvent) {
        // Only events with from == 14 are handled here, and only statuses 2 and 6 show anything.
        if (event.from != 14) {
            return
        }
        if (event.status == 2) {
            // The exception is matched by its simple class name as a string, so a subclass name
            // falls through to the generic failure message.
            if (event.exception == "FileNotFoundException") {
                ViewUtils.showLongToast(
                    this, getString(R.string.phone_memory_is_insufficient_hint)
                )
            } else {
                val errorMsg = if (event.exception == "Exception") {
                    R.string.hint_no_network
                } else {
                    R.string.create_failed
                }
                DialogUtils.showError(
                    this,
                    errorMsg,
                    onMaybeLaterClick = {
                        DialogUtils.showConfirm(
                            this,
                            "",
                            onContinue = RetryGenerateAction(this@AiLogoMakerActivity),
                            onExit = RetryGenerateFailAction(
                                this@AiLogoMakerActivity,
                                event
                            )
                        )
                    }
                )
            }
        } else if (event.status == 6) {
            DialogUtils.showLimitReached(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The set is cancelled with its listeners removed, so no restart runs after the activity
        // is gone.
        animatorSet?.run {
            removeAllListeners()
            cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause rather than cancel so resume can continue from the current frame.
        if (mBinding.generateLayout.alpha == 1.0f) {
            animatorSet?.pause()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBtnUIEvent(event: RefreshBtnUIEvent) {
        updateWatchAdVisibility()
    }

    override fun onResume() {
        super.onResume()
        updateWatchAdVisibility()
        if (mBinding.generateLayout.alpha == 1.0f) {
            // The set is resumed only under the same alpha test used when pausing it.
            animatorSet?.resume()
        }
    }

    override fun createBinding(): ActivityAiLogoMakerBinding =
        ActivityAiLogoMakerBinding.inflate(layoutInflater)

    companion object {
        // Refreshes the all-style list while its dialog is showing.
        @JvmStatic
        fun updateAllStyleDialog(activity: AiLogoMakerActivity, list: List<Any>) {
            // Both fields are lateinit and set only when the all-style list is first opened, so
            // reading them before that would throw. Each opening replaces them, so this updates
            // the latest dialog.
            if (activity::allStyleDialog.isInitialized &&
                activity::allStyleAdapter.isInitialized &&
                activity.allStyleDialog.isShowing
            ) {
                activity.allStyleAdapter.setData(0, list)
            }
        }
    }

}
