/*
 * Reacts to picking a report reason. The chosen label is compared with the localized reason
 * strings to log the matching analytics event, and the keyboard for the issue field is hidden in
 * every case.
 */
package app.util

import ai.art.generator.paint.draw.photo.R
import app.ui.base.BaseBindingActivity
import app.ui.binding.EditDualBinding

/**
 * 举报问题选项点击监听器。
 */
class ReportReasonClickListener(
    private val context: BaseBindingActivity<*>,
    private val binding: EditDualBinding
) : (String) -> Unit {

    override fun invoke(it: String) {
        val ctx = context
        // Matching is by displayed text in the current locale, so a label outside these five logs
        // nothing but still hides the keyboard.
        when (it) {
            ctx.getString(R.string.sexual_content_or_udity) ->
                AnalyticsLogger.logFirebaseEvent(null, "img_result_report_sex_pick")
            ctx.getString(R.string.realistic_violence) ->
                AnalyticsLogger.logFirebaseEvent(null, "img_result_report_violence_pick")
            ctx.getString(R.string.vulgar_jokes) ->
                AnalyticsLogger.logFirebaseEvent(null, "img_result_report_jokes_pick")
            ctx.getString(R.string.racism) ->
                AnalyticsLogger.logFirebaseEvent(null, "img_result_report_racism_pick")
            ctx.getString(R.string.other) ->
                AnalyticsLogger.logFirebaseEvent(null, "img_result_report_other_pick")
        }
        AppUtils.hideKeyboard(ctx, binding.etIssues)
    }
}
