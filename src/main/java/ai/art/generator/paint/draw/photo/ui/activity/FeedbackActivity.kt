/*
 * Shows a feedback screen with two tappable areas, each of which opens a feedback mail through
 * CountryCodeProvider.sendFeedbackMail with device info from FeedbackDeviceInfo. The right area
 * passes true as the last argument and the left area passes false. inflateBinding builds a
 * SplitRowBinding by hand and throws, naming the id, when a required view is missing.
 */
package ai.art.generator.paint.draw.photo.ui.activity

import ai.art.generator.paint.draw.photo.R
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BannerAdActivity
import app.ui.binding.ItemRowBinding
import app.ui.binding.SplitRowBinding
import app.util.CountryCodeProvider
import app.util.AppUtils
import app.util.FeedbackDeviceInfo

class FeedbackActivity : BannerAdActivity<SplitRowBinding>() {

    override fun initViews() {

        binding.footerInclude.titleText.text = getString(R.string.feedback)
        binding.footerInclude.leftIcon.setImageResource(R.drawable.ic_common_bg_return)
        AppUtils.setOnClickAction(binding.footerInclude.leftIcon) { onBackPressed() }
        // The device info is gathered on each tap, at the moment of the tap.
        AppUtils.setOnClickAction(binding.rightLayout) { CountryCodeProvider.sendFeedbackMail(this@FeedbackActivity, FeedbackDeviceInfo.getDeviceInfo(this@FeedbackActivity), true) }
        AppUtils.setOnClickAction(binding.leftLayout) { CountryCodeProvider.sendFeedbackMail(this@FeedbackActivity, FeedbackDeviceInfo.getDeviceInfo(this@FeedbackActivity), false) }
    }

    // Binds the layout by hand and reports the first required view that is missing
    override fun inflateBinding(): SplitRowBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        var missingId = R.id.delete_data
        val deleteData = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.delete_data)
        if (deleteData != null) {
            missingId = R.id.give_advice
            val giveAdvice = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.give_advice)
            if (giveAdvice != null) {
                missingId = R.id.toolbar_layout
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
                if (toolbarView != null) {
                    val toolbarLayout = ItemRowBinding.bind(toolbarView)
                    // top_layout is required but not stored, and unlike the other views its id is
                    // set into missingId only after its check fails, which yields the same
                    // message.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.top_layout) != null) {
                        return SplitRowBinding(view as ConstraintLayout, deleteData, giveAdvice, toolbarLayout)
                    }
                    missingId = R.id.top_layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
