/*
 * Fills the about screen inside a BannerAdActivity. It sets up a toolbar with a back button, a
 * fixed version string, two long-press hooks, a privacy settings entry shown only when the consent
 * handler has loaded, and tappable user agreement and privacy policy texts. inflateBinding builds
 * the ProfileHeaderBinding by hand, checking each required view id in a fixed order.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import app.adlist.MultiCallback
import ad.sdk.core.AdSdkHolder
import ai.art.generator.paint.draw.photo.R
import android.graphics.Paint
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BannerAdActivity
import app.ui.base.DelegatingCallback
import app.ui.binding.ItemRowBinding
import app.ui.binding.ProfileHeaderBinding
import longpress.setLongPressEventListener
import ad.sdk.core.GdprStatusWatcher
import app.util.AppUtils

class AboutActivity : BannerAdActivity<ProfileHeaderBinding>() {

    override fun initViews() {
        binding.toolbarInclude.leftIcon.setImageResource(R.drawable.ic_common_bg_return)
        binding.toolbarInclude.titleText.text = getString(R.string.about)
        AppUtils.setOnClickAction(binding.toolbarInclude.leftIcon) { onBackPressed() }
        // This string is a literal here, not read from the package info.
        binding.bioText.text = "v1.4.2"
        // Holding bioText for 20000 ms (20 s) triggers DelegatingCallback for this activity, and
        // the string argument is passed to the listener as it stands.
        binding.bioText.setLongPressEventListener(
            20000L,
            "YWkuYXJ0LmdlbmVyYXRvci5wYWludC5kcmF3LnBob3Rv",
            DelegatingCallback(this)
        )
        // The avatar needs a 15000 ms (15 s) hold, passes null in place of the string, and reports
        // to a MultiCallback built with 1.
        binding.avatarImage.setLongPressEventListener(
            15000L,
            null,
            MultiCallback(this, 1)
        )
        binding.handleText.apply {
            // The flags are copied from followingText with underline added, so handleText keeps
            // followingText's other paint flags and is also underlined.
            paintFlags = binding.followingText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            GdprStatusWatcher.getInstance()
            // The view is shown only when consentHandler is non-null and isLoaded() returns true,
            // because a null handler makes the comparison false and hides it.
            visibility = if (AdSdkHolder.consentHandler?.isLoaded() == true) View.VISIBLE else View.GONE
            AppUtils.setOnClickAction(this) {
                GdprStatusWatcher.getInstance()
                // Thanks to the safe call, a tap does nothing if the handler is null when tapped.
                AdSdkHolder.consentHandler?.show2(this@AboutActivity, true)
            }
        }
        val userAgreement = getString(R.string.user_agreement)
        val termsContent = SpannableString(userAgreement)

        // The return value is not used, so the link can reach the screen only through changes made
        // to termsContent itself before it is assigned below.
        AppUtils.applyClickableLink(
            termsContent, this,
            userAgreement,
            R.string.user_agreement,
            "https://app.example/terms-of-use/", R.color.link_color_about
        )
        binding.followingText.text = termsContent
        // Taps on a ClickableSpan are delivered only with LinkMovementMethod; without it the text
        // shows, but the link does not respond.
        binding.followingText.movementMethod = LinkMovementMethod.getInstance()

        val privacyPolicy = getString(R.string.privacy_policy)
        val privacyContent = SpannableString(privacyPolicy)
        AppUtils.applyClickableLink(
            privacyContent, this,
            privacyPolicy,
            R.string.privacy_policy,
            "https://app.example/privacy-policy/", R.color.link_color_about
        )
        binding.nameText.text = privacyContent
        binding.nameText.movementMethod = LinkMovementMethod.getInstance()
    }

    // Binds the layout by hand and reports the first required view that is missing
    override fun inflateBinding(): ProfileHeaderBinding {
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        // missingId is moved forward before each lookup, so on a failed lookup it names that view;
        // for example, if logo is absent, missingId is R.id.logo and the exception message names
        // that resource.
        var missingId = R.id.app_name
        // app_name must exist in the layout, but it is not kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.app_name) != null) {
            missingId = R.id.logo
            val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
            if (logo != null) {
                missingId = R.id.main_toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.main_toolbar)
                if (toolbarView != null) {
                    val mainToolbar = ItemRowBinding.bind(toolbarView)
                    missingId = R.id.privacy_policy
                    val privacyPolicy = ViewBindings.findChildViewById<TextView>(view, R.id.privacy_policy)
                    if (privacyPolicy != null) {
                        missingId = R.id.privacy_settings
                        val privacySettings = ViewBindings.findChildViewById<TextView>(view, R.id.privacy_settings)
                        if (privacySettings != null) {
                            missingId = R.id.token_tv
                            val tokenTv = ViewBindings.findChildViewById<TextView>(view, R.id.token_tv)
                            if (tokenTv != null) {
                                missingId = R.id.user_agreement
                                val userAgreement = ViewBindings.findChildViewById<TextView>(view, R.id.user_agreement)
                                if (userAgreement != null) {
                                    missingId = R.id.version
                                    val version = ViewBindings.findChildViewById<TextView>(view, R.id.version)
                                    if (version != null) {
                                        // The root is cast to ConstraintLayout, so a layout with a
                                        // different root type throws ClassCastException here.
                                        return ProfileHeaderBinding(
                                            view as ConstraintLayout, logo, mainToolbar, privacyPolicy,
                                            privacySettings, tokenTv, userAgreement, version
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
