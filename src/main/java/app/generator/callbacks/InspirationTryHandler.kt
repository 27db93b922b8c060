package app.generator.callbacks

import ai.art.generator.paint.draw.photo.model.InspirationSubBean
import android.os.Bundle
import app.util.AnalyticsLogger
import org.greenrobot.eventbus.EventBus

/**
 * "Try" on an inspiration of the list: the same event as the detail screen's "Try this", which
 * MainActivity turns into the prompt and style of this tab.
 */
class InspirationTryHandler(private val fragment: CreateFragment) : (InspirationSubBean) -> Unit {
    override fun invoke(bean: InspirationSubBean) {
        val bundle = Bundle()
        bundle.putString("type", bean.insp_id)
        AnalyticsLogger.logFirebaseEvent(bundle, "inspirations_list_try_click")
        EventBus.getDefault().post(bean)
    }
}
