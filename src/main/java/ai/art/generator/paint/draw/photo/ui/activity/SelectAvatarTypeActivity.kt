/*
 * Lets the user pick one of four avatar types from gradient-bordered tiles, then routes to the
 * next screen for that type. Each tile click stores an AvatarType ordinal in selectedType, asks
 * SelectionHelper to mark that tile against the other three, and reveals the continue text through
 * showContinueButton. The continue handler reads selectedType and opens ExpectedAvatarActivity for
 * PERSON or COUPLE, or PassPhotoGuideActivity otherwise, passing the ordinal as the "type" extra.
 * EventBus registration and animatorSet handling follow the same lifecycle pairing as the
 * expected-avatar page.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.binding.SelectAvatarTypeBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.model.FinishPageEvent
import ai.art.generator.paint.draw.photo.ui.customview.GradientBorderView

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import analytics.Analytics

import app.ui.base.BaseBindingActivity as BaseActivity
import base.SelectAvatarPostRunnable

import util.SelectionHelper
import app.util.AppUtils.setOnClickAction as setOnSafeClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectAvatarTypeActivity : BaseActivity<SelectAvatarTypeBinding>() {

    /**
     * -1 means nothing is chosen yet. Otherwise it holds an AvatarType ordinal written by the tile
     * handlers and read by the continue handler.
     */
    private var selectedType = -1
    lateinit var animatorSet: AnimatorSet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("avatars_type_page_show")
        // Registered here and unregistered in onDestroy, so a FinishPageEvent can close this page
        // while later screens are on top of it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (this::animatorSet.isInitialized) {
            animatorSet.cancel()
        }
    }

    /**
     * The event is delivered on the main thread, so finish() is called on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishPageEvent(event: FinishPageEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The guard matters because animatorSet is lateinit, and reading it before assignment
        // would throw.
        if (this::animatorSet.isInitialized) {
            animatorSet.apply {
                if (isRunning)
                    pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::animatorSet.isInitialized) {
            animatorSet.apply {
                if (isPaused)
                    resume()
            }
        }

    }

    override fun inflateBinding(): SelectAvatarTypeBinding {
        val view = layoutInflater.inflate(R.layout.activity_select_avatar_type, null, false)
        // This uses the same lookup pattern: id follows the view being resolved, so the thrown
        // message names the first missing one.
        var id = R.id.cv_main
        run {
            val cardView = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.gb_cat
            val gbCat = ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@run
            id = R.id.gb_couple
            val gbCouple = ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@run
            id = R.id.gb_dog
            val gbDog = ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@run
            id = R.id.gb_person
            val gbPerson = ViewBindings.findChildViewById<GradientBorderView>(view, id) ?: return@run
            id = R.id.iv_top
            val imageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.toolbar_include
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The included toolbar is wrapped in its own binding, which initViews then reaches
            // through mainToolbar.
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = R.id.tv_type_title
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_continue
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_type_subtitle
            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_type_desc
            val fourthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_type_tip
            val fifthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return SelectAvatarTypeBinding(
                view as ConstraintLayout,
                cardView,
                gbCat,
                gbCouple,
                gbDog,
                gbPerson,
                imageView,
                toolbar,
                firstTextView,
                secondTextView,
                thirdTextView,
                fourthTextView,
                fifthTextView,
            )
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding.mainToolbar.leftIcon1.setImageResource(R.drawable.ic_close)
        binding.mainToolbar.title.text = getString(R.string.select_avatar_type_title)
        binding.mainToolbar.leftIcon1.setOnSafeClickListener {
            finish()
        }
        val gbPerson = binding.gbPerson
        val gbCouple = binding.gbCouple
        val gbCat = binding.gbCat
        val gbDog = binding.gbDog
        // Each tile handler records its type, then passes itself as the selected tile and the
        // other three as the rest to SelectionHelper.select. It then calls showContinueButton; the
        // helper does its work only on the first call.
        gbPerson.setOnSafeClickListener {
            selectedType = AvatarType.PERSON.ordinal
            SelectionHelper.select(this, gbPerson, listOf(gbCouple, gbCat, gbDog))
            showContinueButton(this)
        }
        gbCouple.setOnSafeClickListener {
            selectedType = AvatarType.COUPLE.ordinal
            SelectionHelper.select(this, gbCouple, listOf(gbPerson, gbCat, gbDog))
            showContinueButton(this)
        }
        gbCat.setOnSafeClickListener {
            selectedType = AvatarType.CAT.ordinal
            SelectionHelper.select(this, gbCat, listOf(gbPerson, gbCouple, gbDog))
            showContinueButton(this)
        }
        gbDog.setOnSafeClickListener {
            selectedType = AvatarType.DOG.ordinal
            SelectionHelper.select(this, gbDog, listOf(gbPerson, gbCouple, gbCat))
            showContinueButton(this)
        }
        binding.tvContinue.setOnSafeClickListener {
            // Taps made before any tile has been chosen are ignored.
            if (selectedType == -1)
                return@setOnSafeClickListener
            // PERSON and COUPLE go through ExpectedAvatarActivity first. CAT and the else branch,
            // which catches DOG and any other value, go straight to PassPhotoGuideActivity. For
            // example, choosing the cat tile logs the cat event and opens PassPhotoGuideActivity.
            val intent = when {
                selectedType == AvatarType.PERSON.ordinal -> {
                    Analytics.logEvent("avatars_person_type_btn_click")
                    Intent(this, ExpectedAvatarActivity::class.java)
                }

                selectedType == AvatarType.COUPLE.ordinal -> {
                    Analytics.logEvent("avatars_couple_type_btn_click")
                    Intent(this, ExpectedAvatarActivity::class.java)
                }

                selectedType == AvatarType.CAT.ordinal -> {
                    Analytics.logEvent("avatars_cat_type_btn_click")
                    Intent(this, PassPhotoGuideActivity::class.java)
                }

                else -> {
                    Analytics.logEvent("avatars_dog_type_btn_click")
                    Intent(this, PassPhotoGuideActivity::class.java)
                }
            }
            // ExpectedAvatarActivity reads this extra with -1 as its default and uses it to choose
            // between its PERSON and "other" icon lists.
            intent.putExtra("type", selectedType)
            startActivity(intent)
        }
    }

    companion object {

        const val NO_TYPE = 0

        /**
         * The activity is passed in explicitly because the companion has no instance of its own.
         * The alpha check makes the body run once: the first selection finds alpha not equal to 1,
         * sets it to 1, posts the runnable and enables clicks. Every later selection sees alpha 1
         * and does nothing.
         */
        fun showContinueButton(activity: SelectAvatarTypeActivity) {
            activity.binding.apply {
                if (tvContinue.alpha != 1f) {
                    tvContinue.alpha = 1f
                    tvContinue.post(
                        SelectAvatarPostRunnable(
                            activity
                        )
                    )
                    // Clickability is set together with full alpha, so the continue text becomes
                    // tappable when it is shown.
                    tvContinue.isClickable = true
                }
            }
        }
    }
}
