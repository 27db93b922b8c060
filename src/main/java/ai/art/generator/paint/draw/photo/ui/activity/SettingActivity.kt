/*
 * Builds the settings screen. inflateBinding inflates the settings layout and checks that each
 * required child exists before it packs them into a HomePanelBinding, and initViews wires the
 * resulting views to their actions. A BillingStore observer switches between the upgrade promotion
 * and the manage-subscription row, and it stores the first emitted item in sku, which the
 * manage-subscription click reads later. Most other rows log an analytics event, then open another
 * activity, a share chooser, a rate-us dialog or a web page. The handlers share no state except
 * sku.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.customview.RateUsStarsView
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ui.base.BannerAdActivity
import billing.BillingStore as BillingManager
import app.ui.binding.HomePanelBinding
import app.ui.binding.ItemRowBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import billing.BillingStore
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.ui.base.DismissDialogClick
import app.util.RateUsStarsListener
import app.util.isRtl

class SettingActivity : BannerAdActivity<HomePanelBinding>(){
    /**
     * Set on every billing emission to the first item of the emitted list. It is null before the
     * first emission and after an empty list, and while it is null the manage-subscription click
     * only logs its event.
     */
    var sku: String? = null

    override fun initViews() {
        AnalyticsLogger.logFirebaseEvent(null, "setting_page_show")

        binding.headerInclude.leftIcon.setImageResource(R.drawable.ic_common_bg_return)
        binding.headerInclude.titleText.text = getString(R.string.settings)

        AppUtils.setOnClickAction(binding.headerInclude.leftIcon) {
            onBackPressed()
        }
        // Mirrors the promotion image under right-to-left layouts. The explicit 1f branch sets the
        // unmirrored scale in left-to-right layouts.
        if (this.isRtl()) {
            binding.iconImage.scaleX = -1f
        } else {
            binding.iconImage.scaleX = 1f
        }

        // Observing with the activity as lifecycle owner ties the updates to this screen's
        // lifecycle. Subscription status comes from AppUtils.hasActiveSubscription, not from the
        // emitted list, which only supplies sku. The three promotion views and the manage row
        // always get opposite visibility, so exactly one of the two groups shows.
        BillingStore.liveData.observe(this) {
            val isSubscribed = AppUtils.hasActiveSubscription(BillingManager)
            // firstOrNull yields null for an empty list, which clears any sku kept from an earlier
            // emission.
            sku = it.firstOrNull()
            binding.iconImage.isVisible = !isSubscribed
            binding.titleText.isVisible = !isSubscribed
            binding.subtitleText.isVisible = !isSubscribed
            binding.sixthSection.isVisible = isSubscribed
        }

        AppUtils.setOnClickAction(binding.iconImage) {
            AnalyticsLogger.logFirebaseEvent(null, "setting_pro_click")
            startActivity(Intent(this, BillingActivity::class.java).apply {
                putExtra("SUBSCRIBE_ROUTE", "Set")
            })
        }
        AppUtils.setOnClickAction(binding.eighthSection) {
            AnalyticsLogger.logFirebaseEvent(null, "setting_rateus_click")
            val activity = this
            AnalyticsLogger.logFirebaseEvent(null, "rateus_dialog_show")
            // The layout is inflated with no parent, so its root layout parameters are not
            // applied, and the width is set on the dialog window below instead.
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null)
            val dialog = MaterialAlertDialogBuilder(activity).setView(view).create()
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            // A transparent window background lets the dialog layout's own shape show, and a dim
            // of 0.8 darkens most of the screen behind it.
            dialog.window?.setDimAmount(0.8f)
            // The window and its attributes may be null, so the 300 dp width, converted to pixels
            // by dpToPx, is set only when attributes exist.
            val params: WindowManager.LayoutParams? = dialog.window?.attributes
            if (params != null) {
                params.width = AppUtils.dpToPx(300)
            }
            val starView = view.findViewById<RateUsStarsView>(R.id.star_view)
            val lottieView = view.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
            val noThanks = view.findViewById<TextView>(R.id.tv_no_thanks)
            val title = view.findViewById<TextView>(R.id.tv_title)
            val content = view.findViewById<TextView>(R.id.tv_content)
            title.text = activity.getString(R.string.dialog_rate_us_title)
            content.text = activity.getString(R.string.dialog_rate_us_content)
            // Mirrors the animation in right-to-left layouts, the same way the promotion image is
            // mirrored above.
            if (activity.isRtl()) {
                lottieView.scaleX = -1f
            } else {
                lottieView.scaleX = 1f
            }
            // The listener gets both views, the activity and the dialog, so what happens after a
            // star tap is decided outside this activity.
            starView.setOnStarClickListener(RateUsStarsListener(starView, lottieView, activity, dialog))
            AppUtils.setOnClickAction(noThanks, DismissDialogClick(dialog))
            dialog.show()
        }
        AppUtils.setOnClickAction(binding.ninthSection) {
            AnalyticsLogger.logFirebaseEvent(null, "setting_share_click")
            // The shared text is the description, a newline, then the store link that
            // buildPlayStoreLink makes from the package name and the "share" argument.
            val shareText = getString(R.string.share_desc)+"\n"+ AppUtils.buildPlayStoreLink(packageName, "share")
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra("package_name", applicationContext.packageName)
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            // Adds FLAG_ACTIVITY_NEW_TASK to the inner send intent that the chooser wraps.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no activity can handle the chooser, the exception is only printed and the tap has
            // no visible effect.
            try {
                startActivity(Intent.createChooser(intent, resources.getString(R.string.share)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        AppUtils.setOnClickAction(binding.fourthSection) {
            AnalyticsLogger.logFirebaseEvent(null, "setting_feedback_click")
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        AppUtils.setOnClickAction(binding.firstSection) {
            AnalyticsLogger.logFirebaseEvent(null, "setting_about_click")
            startActivity(Intent(this, AboutActivity::class.java))
        }
        AppUtils.setOnClickAction(binding.footerLayout) {
            AppUtils.openUrl(this, "https://docs.example/terms-of-use/")
        }
        AppUtils.setOnClickAction(binding.seventhSection) {
            AppUtils.openUrl(this, "https://docs.example/privacy-policy/")
        }
        AppUtils.setOnClickAction(binding.secondSection) {
            AppUtils.openUrl(this, "https://docs.example/community-guidelines/")
        }
        AppUtils.setOnClickAction(binding.sixthSection) {
            AnalyticsLogger.logFirebaseEvent(null, "manage_subscription_click")
            // The subscriptions page URL carries the stored sku and this app's package name. If no
            // app can open it, the exception is swallowed with no feedback.
            sku?.let {
                val intent = Intent(Intent.ACTION_VIEW)
                val url = "https://play.google.com/store/account/subscriptions?sku=$it&package=$packageName"
                intent.data = Uri.parse(url)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {

                }
            }
        }
        AppUtils.setOnClickAction(binding.fifthSection) {
            // Passes key_is_need_relaunch as true to LanguageActivity.
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("key_is_need_relaunch", true))

        }

        AppUtils.setOnClickAction(binding.thirdSection) {
            AnalyticsLogger.logFirebaseEvent(null, "setting_faq_click")
            AppUtils.openUrl(this, "https://support.example/faq/")
        }
    }

    /**
     * Each child is looked up in a fixed order, and id is updated before each lookup, so when a
     * lookup returns null, return@run leaves the block with id still naming that view. For
     * example, if faq_layout is absent, about and community_guidelines are found, id equals
     * R.id.faq_layout on exit, and the exception names it. The return inside run is a non-local
     * return from inflateBinding, so the throw after the block runs only on failure.
     */
    override fun inflateBinding(): HomePanelBinding {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // Every required child is looked up in order; the first missing one is reported below
        var id = R.id.about
        run {
            val about = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.community_guidelines
            val communityGuidelines = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.faq_layout
            val faqLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.feedback
            val feedback = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.iv_about
            // The results of the ImageView lookups are discarded. These lookups only require the
            // views to exist and do not pass them to the binding.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_about_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_community_guidelines
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_community_guidelines_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_faq
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_faq_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_feedback
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_feedback_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_language
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_language_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_manage_subscription
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_manage_subscription_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_privacy_policy
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_privacy_policy_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_rate
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_rate_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_share
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_share_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_user_agreement
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_user_agreement_arrow
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.language_layout
            val languageLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.main_toolbar
            // main_toolbar is found as a plain View and then wrapped by ItemRowBinding.bind, which
            // gives the toolbar its own nested binding.
            val mainToolbar = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val toolbarBinding = ItemRowBinding.bind(mainToolbar)
            id = R.id.manage_subscription_layout
            val manageSubscriptionLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.privacy_policy
            val privacyPolicy = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.rate
            val rate = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.share
            val share = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.sub_entry
            val subEntry = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.try_pro_now
            val tryProNow = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.unlimited_style_artwork
            val unlimitedStyleArtwork = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.user_agreement
            val userAgreement = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            // Casts the inflated root to ConstraintLayout, so any other root type in the layout
            // would throw ClassCastException here.
            return HomePanelBinding(
                view as ConstraintLayout, about, communityGuidelines, faqLayout, feedback,
                languageLayout, toolbarBinding, manageSubscriptionLayout, privacyPolicy,
                rate, share, subEntry, tryProNow, unlimitedStyleArtwork, userAgreement
            )
        }
        // getResourceName returns the full package:type/entry name, so the message names the
        // missing view rather than showing a raw integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
