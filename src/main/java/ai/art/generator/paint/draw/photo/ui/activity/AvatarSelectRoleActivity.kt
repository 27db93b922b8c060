/*
 * Runs the first of three avatar setup steps, where the user picks a gender for a person avatar.
 * inflateBinding builds the view binding by looking up each required view, and initViews then sets
 * up the toolbar, the step progress and one click handler per option. Each option handler updates
 * the shared avatarType and gender fields and the selection visuals. The Continue handler reads
 * those fields to log analytics, resets SharedAvatarBean and opens AvatarPickStyleActivity. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy, so posting a
 * FinishPageEvent closes it from elsewhere.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.binding.AvatarSelectRoleBinding
import app.ui.binding.ItemRowBinding as MainToolbarBinding
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.constants.GenderType
import ai.art.generator.paint.draw.photo.model.FinishPageEvent
import ai.art.generator.paint.draw.photo.model.SharedAvatarBean
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.ui.base.BaseBindingActivity as BaseActivity
import f.PostLayoutRunnable

import f09u.EventLogger
import f09u.SexOptionEvents

import app.util.AnalyticsLogger

import j.LayoutUtils
import j.ViewUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarSelectRoleActivity : BaseActivity<AvatarSelectRoleBinding>() {
    /**
     * Holds an AvatarType ordinal; every option handler sets it to PERSON, and the Continue
     * handler both branches on it and passes it on as the "type" extra.
     */
    var avatarType: Int = AvatarType.PERSON.ordinal
    /**
     * Defaults to FEMALE, so tapping Continue without choosing an option records female, matching
     * a female pick.
     */
    var gender: Int = GenderType.FEMALE.ordinal
    /**
     * Paused and resumed with the activity lifecycle and cancelled on destroy; while it is null,
     * those calls do nothing.
     */
    var animatorSet: AnimatorSet? = null

    companion object {
        const val CODE: Int = 0

        // Shows the checked icon on the selected option and the unchecked one on the others,
        // on the end side in RTL layouts.
        @JvmStatic
        fun setGenderIcons(activity: AvatarSelectRoleActivity, target: TextView, others: ArrayList<TextView>) {
            if (LayoutUtils.isRtl(activity)) {
                target.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_role_checked, 0)

                others.forEach {
                    it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_role_unchecked, 0)
                }
            } else {
                target.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_role_checked, 0, 0, 0)

                others.forEach {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_role_unchecked, 0, 0, 0)
                }
            }
        }
    }


    /**
     * Looks up each required view in turn, setting missingId just before each lookup, so a null
     * result falls through to the throw with the ID of the first absent view; for example, if
     * tv_step is missing, the message names tv_step. The layout is inflated with no parent, so the
     * root is the layout's own root view.
     */
    override fun inflateBinding(): AvatarSelectRoleBinding {
        val view = layoutInflater.inflate(R.layout.activity_avatar_select_role, null, false)
        var missingId = R.id.content_card
        val contentLayout = ViewBindings.findChildViewById<CardView>(view, R.id.content_card)
        if (contentLayout != null) {
            missingId = R.id.gb_role_female
            val gbFemale = ViewBindings.findChildViewById<GradientBorderView>(view, R.id.gb_role_female)
            if (gbFemale != null) {
                missingId = R.id.gb_role_male
                val gbMale = ViewBindings.findChildViewById<GradientBorderView>(view, R.id.gb_role_male)
                if (gbMale != null) {
                    missingId = R.id.gb_role_other
                    val gbOther = ViewBindings.findChildViewById<GradientBorderView>(view, R.id.gb_role_other)
                    if (gbOther != null) {
                        missingId = R.id.progress_role
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_role)
                        if (progressBar != null) {
                            missingId = R.id.iv_bg
                            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                            if (imageView != null) {
                                missingId = R.id.main_toolbar
                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
                                if (toolbarView != null) {
                                    // main_toolbar is an included layout, so it gets its own
                                    // nested binding instead of a single view.
                                    val mainToolbar = MainToolbarBinding.bind(toolbarView)
                                    missingId = R.id.tv_continue_role
                                    val tvContinue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_continue_role)
                                    if (tvContinue != null) {
                                        missingId = R.id.tv_female_role
                                        val tvFemale = ViewBindings.findChildViewById<TextView>(view, R.id.tv_female_role)
                                        if (tvFemale != null) {
                                            missingId = R.id.tv_male_role
                                            val tvMale = ViewBindings.findChildViewById<TextView>(view, R.id.tv_male_role)
                                            if (tvMale != null) {
                                                missingId = R.id.tv_other_role
                                                val tvOther = ViewBindings.findChildViewById<TextView>(view, R.id.tv_other_role)
                                                if (tvOther != null) {
                                                    missingId = R.id.tv_step
                                                    val stepText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_step)
                                                    if (stepText != null) {
                                                        missingId = R.id.tv_role_title
                                                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_role_title)
                                                        if (textView != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's root must be one or this throws a
                                                            // ClassCastException.
                                                            return AvatarSelectRoleBinding(
                                                                view as ConstraintLayout, contentLayout, gbFemale,
                                                                gbMale, gbOther, progressBar, imageView, mainToolbar,
                                                                tvContinue, tvFemale, tvMale, tvOther, stepText, textView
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
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode makes finish() run on the main thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishPageEvent(event: FinishPageEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling here stops an animation that is running or paused once the screen is gone.
        animatorSet?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only a running animation, and in onResume resuming only a paused one, lets the
        // animation continue from the same point after the app returns from the background.
        if (animatorSet?.isRunning == true) {
            animatorSet?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (animatorSet?.isPaused == true) {
            animatorSet?.resume()
        }
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("avatars_sexytype_page_show")

        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_role_back)
        binding.mainToolbar.title.text = getString(R.string.title_describe_yourself)
        ViewUtils.setOnClick(binding.mainToolbar.leftIcon1) { onBackPressed() }

        // Step 1 of 3: the label is formatted with "1" and "3", and the bar uses max 3 and
        // progress 1 to match.
        binding.stepText.text = getString(R.string.text_step, "1", "3")
        binding.progressBar.max = 3
        binding.progressBar.progress = 1

        // Each option handler follows the same order: log the choice, set avatarType and gender,
        // highlight the chosen gradient border against the other two, then swap the check icons.
        ViewUtils.setOnClick(binding.tvFemale) {
            EventLogger.log(this, SexOptionEvents.FEMALE)
            avatarType = AvatarType.PERSON.ordinal
            gender = GenderType.FEMALE.ordinal
            LayoutUtils.updateSelection(this, binding.gbFemale, arrayListOf(binding.gbMale, binding.gbOther))

            setGenderIcons(this, binding.tvFemale, arrayListOf(binding.tvMale, binding.tvOther))
        }

        ViewUtils.setOnClick(binding.tvMale) {
            EventLogger.log(this, SexOptionEvents.MALE)
            avatarType = AvatarType.PERSON.ordinal
            gender = GenderType.MALE.ordinal
            LayoutUtils.updateSelection(this, binding.gbMale, arrayListOf(binding.gbFemale, binding.gbOther))

            setGenderIcons(this, binding.tvMale, arrayListOf(binding.tvFemale, binding.tvOther))
        }

        ViewUtils.setOnClick(binding.tvOther) {
            EventLogger.log(this, SexOptionEvents.OTHER)
            avatarType = AvatarType.PERSON.ordinal
            gender = GenderType.OTHER.ordinal
            LayoutUtils.updateSelection(this, binding.gbOther, arrayListOf(binding.gbFemale, binding.gbMale))

            setGenderIcons(this, binding.tvOther, arrayListOf(binding.tvFemale, binding.tvMale))
        }

        ViewUtils.setOnClick(binding.tvContinue) {
            val bundle = Bundle()

            // Maps the gender ordinal to the analytics "type" string; if it matches no branch, the
            // bundle is logged empty.
            if (gender == GenderType.FEMALE.ordinal) {
                bundle.putString("type", "female")
            } else if (gender == GenderType.MALE.ordinal) {
                bundle.putString("type", "male")
            } else if (gender == GenderType.OTHER.ordinal) {
                bundle.putString("type", "other")
            }
            AnalyticsLogger.logEvent("avatars_select_sex", bundle)

            // The same bundle is reused, so "type" is overwritten only for couple or pet; for a
            // person avatar, the second event carries the same gender string as the first.
            if (avatarType == AvatarType.COUPLE.ordinal) {
                bundle.putString("type", "couple")
            } else if (avatarType == AvatarType.PET.ordinal) {
                bundle.putString("type", "pet")
            }
            AnalyticsLogger.logEvent("avatars_sexytype_ok_btn_click", bundle)

            // Resetting first keeps values from an earlier pass through the flow out of this one;
            // the sex field is written only for person avatars.
            SharedAvatarBean.reset()
            if (avatarType == AvatarType.PERSON.ordinal) {
                SharedAvatarBean.avatarBean.sex = gender
            }

            // The next screen reads avatarType as an Int extra under "type".
            val intent = Intent(this, AvatarPickStyleActivity::class.java)
            intent.putExtra("type", avatarType)
            startActivity(intent)
            EventLogger.log(this, SexOptionEvents.CONTINUE)
        }

        // Queues PostLayoutRunnable on the content card's message queue, so it runs on the UI
        // thread after initViews returns rather than during view setup.
        binding.contentLayout.post(PostLayoutRunnable(this))
    }
}
