package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.MundoBean
import android.content.Context
import android.os.Bundle
import app.util.openMundoTool
import app.util.AnalyticsLogger

/**
 * Handles a click on a home banner: logs the style id and opens the tool for the bean.
 */
class HomeBannerClickHandler(
    private val context: Context,
) : (MundoBean) -> Unit {
    override fun invoke(mundoBean: MundoBean) {
        val bundle = Bundle()
        bundle.putString("id", mundoBean.styleId)
        // Logged before navigation, so the click is recorded even if opening the tool throws.
        AnalyticsLogger.logFirebaseEvent(bundle, "home_banner_click")
        openMundoTool(context, mundoBean, needPostCode = true)
    }
}
