/*
 * Runs the second of three steps in the avatar flow, where the user picks female, male or other.
 * Tapping a label stores that GenderType ordinal in `sex`, moves the highlighted border with
 * SelectionHelper, swaps the check icons and enables the continue button. Continue logs the
 * choice, writes it to SharedAvatarBean.avatarBean and opens OnetimePurchaseActivity. The activity
 * is on the EventBus from onCreate to onDestroy, and any FinishPageEvent closes it; animatorSet is
 * paused, resumed and cancelled with the lifecycle, but only once it has been set.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.constants.GenderType
import ai.art.generator.paint.draw.photo.model.FinishPageEvent
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView
import app.util.AnalyticsLogger
import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBindingActivity as BaseActivity
import base.EnableContinueRunnable
import app.ui.binding.ActivitySelectSexBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.SelectionHelper
import app.util.AppUtils.setOnClickAction as onClick

class SelectSexActivity : BaseActivity<ActivitySelectSexBinding>() {

    /**
     * Reading a lateinit property before it is assigned throws, so every lifecycle use below first
     * checks isInitialized.
     */
    lateinit var animatorSet: AnimatorSet

    /**
     * Holds a GenderType ordinal, not the enum. It defaults to OTHER, which is the value stored if
     * continue fires before any label is tapped.
     */
    var sex = GenderType.OTHER.ordinal

    companion object {

        /**
         * Alpha 1f doubles as an "already enabled" flag, so switching between genders after the
         * first pick returns early and does not post EnableContinueRunnable again.
         */
        private fun enableContinueButton(activity: SelectSexActivity) {
            if (activity.binding.tvContinue.alpha == 1f)
                return

            activity.binding.tvContinue.alpha = 1f
            // The runnable is queued on the view's message loop, so it runs after the current
            // click has been handled rather than inside it.
            activity.binding.tvContinue.post(EnableContinueRunnable(activity))
            if (!activity.binding.tvContinue.isClickable){
                activity.binding.tvContinue.isClickable = true
            }
        }

    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // This must stay paired with the unregister in onDestroy, or the bus keeps a reference to
        // the finished activity and keeps calling it.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (::animatorSet.isInitialized) {
            animatorSet.cancel()
        }
    }

    /**
     * MAIN delivers the event on the UI thread whatever thread posts it, so finish() is always
     * called from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishPageEvent(event: FinishPageEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Only a running set is paused, so an animator that has ended or never started is left
        // alone.
        if (::animatorSet.isInitialized) {
            animatorSet.apply {
                if (isRunning) {
                    pause()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (::animatorSet.isInitialized) {
            animatorSet.apply {
                // Resumes only what onPause paused, so a finished animator is not restarted.
                if (isPaused) {
                    resume()
                }
            }
        }
    }

    override fun inflateBinding(): ActivitySelectSexBinding {
        val view = layoutInflater.inflate(R.layout.activity_select_sex, null, false)
        // 逐个绑定必需的子视图，缺少时抛出异常并给出资源名
        var id = R.id.cv_main
        val cardView: CardView? = ViewBindings.findChildViewById(view, id)
        if (cardView != null) {
            id = R.id.gb_female
            val gbFemale: GradientBorderView? = ViewBindings.findChildViewById(view, id)
            if (gbFemale != null) {
                id = R.id.gb_male
                val gbMale: GradientBorderView? = ViewBindings.findChildViewById(view, id)
                if (gbMale != null) {
                    id = R.id.gb_other
                    val gbOther: GradientBorderView? = ViewBindings.findChildViewById(view, id)
                    if (gbOther != null) {
                        id = R.id.progress_sex
                        val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, id)
                        if (progressBar != null) {
                            id = R.id.iv_top
                            val imageView: ImageView? = ViewBindings.findChildViewById(view, id)
                            if (imageView != null) {
                                id = R.id.toolbar_include
                                val toolbarView: View? = ViewBindings.findChildViewById(view, id)
                                if (toolbarView != null) {
                                    // The included toolbar gets its own binding, which becomes
                                    // mainToolbar in the screen binding.
                                    val mainToolbar = ToolbarBinding.bind(toolbarView)
                                    id = R.id.tv_continue
                                    val tvContinue: TextView? = ViewBindings.findChildViewById(view, id)
                                    if (tvContinue != null) {
                                        id = R.id.tv_female
                                        val tvFemale: TextView? = ViewBindings.findChildViewById(view, id)
                                        if (tvFemale != null) {
                                            id = R.id.tv_male
                                            val tvMale: TextView? = ViewBindings.findChildViewById(view, id)
                                            if (tvMale != null) {
                                                id = R.id.tv_other
                                                val tvOther: TextView? = ViewBindings.findChildViewById(view, id)
                                                if (tvOther != null) {
                                                    id = R.id.tv_progress
                                                    val tvProgress: TextView? = ViewBindings.findChildViewById(view, id)
                                                    if (tvProgress != null) {
                                                        id = R.id.tv_subtitle
                                                        val tvSubtitle: TextView? = ViewBindings.findChildViewById(view, id)
                                                        if (tvSubtitle != null) {
                                                            id = R.id.tv_title
                                                            val tvTitle: TextView? = ViewBindings.findChildViewById(view, id)
                                                            if (tvTitle != null) {
                                                                // The cast requires the layout root to be a
                                                                // ConstraintLayout; any other root throws
                                                                // ClassCastException here.
                                                                return ActivitySelectSexBinding(
                                                                    view as ConstraintLayout, cardView, gbFemale,
                                                                    gbMale, gbOther, progressBar, imageView, mainToolbar,
                                                                    tvContinue, tvFemale, tvMale, tvOther, tvProgress,
                                                                    tvSubtitle, tvTitle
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
                    }
                }
            }
        }
        // Turns the failing ID into its "package:type/name" form so the exception names the view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun updateSexDrawables(
        activity: SelectSexActivity,
        selectedTextView: TextView,
        unselectedTextView1: TextView,
        unselectedTextView2: TextView
    ) {
        // Only the left slot gets a drawable; the zeros clear top, right and bottom. The selected
        // label gets the filled check and the other two the empty one.
        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select_sex_selected_check, 0, 0, 0)
        unselectedTextView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select_sex_not_selected_check, 0, 0, 0)
        unselectedTextView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_select_sex_not_selected_check, 0, 0, 0)
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("avatars_select_sex_page_show")

        // 初始化 toolbar
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.back_icon)
        binding.mainToolbar.title.text = getString(R.string.avatar_title)
        binding.mainToolbar.leftIcon1.onClick {
            finish()
        }
        // 进度
        binding.tvProgress.setText(getString(R.string.make_yout_first_ai_avtar_progress, "2", "3"))
        binding.progressBar.max = 3
        binding.progressBar.progress = 2

        // 注册点击事件
        binding.tvFemale.onClick {
            // `sex` is set before the button is enabled, so continue never sees a stale choice.
            // The male and other handlers follow the same four steps, only with the views swapped.
            sex = GenderType.FEMALE.ordinal

            SelectionHelper.select(
                activity = this,
                selectedView = binding.gbFemale,
                deselectedViews = listOf(binding.gbMale, binding.gbOther)
            )

            updateSexDrawables(
                activity = this,
                selectedTextView = binding.tvFemale,
                unselectedTextView1 = binding.tvMale,
                unselectedTextView2 = binding.tvOther
            )
            enableContinueButton(this)
        }

        binding.tvMale.onClick {
            sex = GenderType.MALE.ordinal

            SelectionHelper.select(
                activity = this,
                selectedView = binding.gbMale,
                deselectedViews = listOf(binding.gbFemale, binding.gbOther)
            )

            updateSexDrawables(
                activity = this,
                selectedTextView = binding.tvMale,
                unselectedTextView1 = binding.tvFemale,
                unselectedTextView2 = binding.tvOther
            )
            enableContinueButton(this)
        }

        binding.tvOther.onClick {
            sex = GenderType.OTHER.ordinal

            SelectionHelper.select(
                activity = this,
                selectedView = binding.gbOther,
                deselectedViews = listOf(binding.gbFemale, binding.gbMale)
            )

            updateSexDrawables(
                activity = this,
                selectedTextView = binding.tvOther,
                unselectedTextView1 = binding.tvFemale,
                unselectedTextView2 = binding.tvMale
            )
            enableContinueButton(this)
        }

        binding.tvContinue.onClick {
            // Snapshots the field so the bundle and the stored value cannot differ within one
            // click.
            val sex = sex
            //发送“avatars_select_sex”事件
            val bundle = Bundle().apply {
                // The `when` has no else branch, so an ordinal outside the three genders leaves
                // the bundle empty and the event is logged without "type".
                when (sex) {
                    GenderType.FEMALE.ordinal -> putString("type", "female")
                    GenderType.MALE.ordinal -> putString("type", "male")
                    GenderType.OTHER.ordinal -> putString("type", "other")
                }
            }
            AnalyticsLogger.logEvent("avatars_select_sex", bundle)

            // The gender travels through the shared SharedAvatarBean.avatarBean object; the intent
            // below carries only the avatar type.
            SharedAvatarBean.avatarBean.sex = sex

            // "type" here is the AvatarType ordinal (PERSON), not the gender string used in the
            // analytics bundle.
            startActivity(Intent(this, OnetimePurchaseActivity::class.java).apply { putExtra("type",
                AvatarType.PERSON.ordinal) })
        }
        // Set after all click actions are attached, so the button starts unclickable until
        // enableContinueButton switches it on.
        binding.tvContinue.isClickable = false

    }

}
