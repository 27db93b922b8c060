/*
 * Shows an avatar "what to expect" page. It inflates its layout into a binding by hand, fills two
 * horizontal icon rows with drawable lists chosen from the incoming "type" extra, and forwards
 * that same type to PassPhotoGuideActivity when the continue text is tapped. The activity is
 * registered with the default EventBus from onCreate to onDestroy, so a FinishPageEvent posted
 * from elsewhere closes it. The lateinit animatorSet is paused and resumed with the activity and
 * cancelled on destroy, and each access first checks that it was initialized.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.ui.binding.ExpectedAvatarBinding
import app.ui.binding.ItemRowBinding as ToolbarBinding
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.AvatarType
import ai.art.generator.paint.draw.photo.model.FinishPageEvent

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import analytics.Analytics

import app.ui.base.BaseBindingActivity as BaseActivity
import base.ExpectedAvatarPostRunnable

import adapter.AvatarAdapter

import app.util.AppUtils.setOnClickAction as setOnSafeClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpectedAvatarActivity : BaseActivity<ExpectedAvatarBinding>() {
    /**
     * Drawables for the PERSON type. In initViews the top pair goes to the top row and the bottom
     * pair to the bottom row.
     */
    private val personTopIcons = listOf<Int>(
        R.drawable.avatar_img_man_1,
        R.drawable.avatar_img_man_3,
    )
    private val personBottomIcons = listOf<Int>(
        R.drawable.avatar_img_man_2,
        R.drawable.avatar_img_man_4,
    )
    /**
     * These "other" lists serve every type that is not PERSON, including a missing extra.
     */
    private val otherTopIcons = listOf<Int>(
        R.drawable.avatar_img_other_1,
        R.drawable.avatar_img_other_3,
    )
    private val otherBottomIcons = listOf<Int>(
        R.drawable.avatar_img_other_2,
        R.drawable.avatar_img_other_4,
    )

    /**
     * It is read only behind isInitialized checks, so the lifecycle callbacks cope with it never
     * having been set.
     */
    lateinit var animatorSet: AnimatorSet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("avatars_expect_page_show")
        // This must stay paired with the unregister in onDestroy. EventBus rejects registering a
        // class that has no @Subscribe method, and onFinishPagedEvent provides one.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling stops the set so it does not keep animating views of a destroyed activity.
        if (this::animatorSet.isInitialized) {
            animatorSet.cancel()
        }
    }

    /**
     * MAIN delivery runs finish() on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishPagedEvent(event: FinishPageEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        if (this::animatorSet.isInitialized) {
            animatorSet.apply {
                // Only a running set is paused, and onResume resumes only a paused one. When no
                // animation was started, both callbacks do nothing.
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

    override fun inflateBinding(): ExpectedAvatarBinding {
        val view = layoutInflater.inflate(R.layout.activity_expected_avatar, null, false)
        // id always holds the id of the lookup being tried. When a lookup returns null, return@run
        // leaves the block, and the code after it reports exactly that view.
        var id = R.id.bad_rv
        run {
            val firstRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.cv_main
            val cardView = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.expected_desc
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.good_rv
            val secondRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.iv_top
            val imageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.toolbar_include
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The toolbar is an included layout, so it gets its own nested binding instead of a
            // plain view.
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = R.id.tv_expected_1
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_continue
            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_expected_2
            val fourthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_expected_3
            val fifthTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, and the arguments must follow the binding
            // constructor's parameter order.
            return ExpectedAvatarBinding(
                view as ConstraintLayout,
                firstRecyclerView,
                cardView,
                firstTextView,
                secondRecyclerView,
                imageView,
                toolbar,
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
        binding.mainToolbar.title.text = getString(R.string.what_to_expect)
        binding.mainToolbar.leftIcon1.setOnSafeClickListener {
            finish()
        }

        // Posting queues the runnable on the view's UI message queue, so it runs after initViews
        // returns, not inside it.
        binding.tvContinue.post(ExpectedAvatarPostRunnable(this))

        // The default is -1 when the extra is absent. For example, a COUPLE ordinal or -1 both
        // fail the PERSON comparison, so both rows show the "other" icons.
        val type = intent.getIntExtra("type", -1)
        val topIcons = if (type == AvatarType.PERSON.ordinal) personTopIcons else otherTopIcons
        val bottomIcons =
            if (type == AvatarType.PERSON.ordinal) personBottomIcons else otherBottomIcons
        binding.topIcons.apply {
            // A layout manager already set on the RecyclerView is kept; a horizontal one is
            // created only when none exists.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(
                    this@ExpectedAvatarActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
            // Each row gets its own adapter instance holding its own submitted list.
            adapter = AvatarAdapter().apply {
                submitList(topIcons)
            }
        }
        binding.bottomIcons.apply {
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(
                    this@ExpectedAvatarActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
            adapter = AvatarAdapter().apply {
                submitList(bottomIcons)
            }
        }
        // The captured type is forwarded unchanged, -1 included, so the next screen sees the same
        // value this one read.
        binding.tvContinue.setOnSafeClickListener {
            Analytics.logEvent("avatars_expect_page_btn_click")
            startActivity(
                Intent(
                    this@ExpectedAvatarActivity,
                    PassPhotoGuideActivity::class.java,
                ).apply {
                    putExtra("type", type)
                }
            )
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
