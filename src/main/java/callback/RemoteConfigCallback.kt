package callback

import ai.art.generator.paint.draw.photo.ui.activity.MainActivity

/**
 * Runs once the remote config is in; [kind] 2 is MainActivity's: its ads load with the fetched
 * ad settings (intervals and limits are read from the config).
 */
class RemoteConfigCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            (target as MainActivity).loadAdsIfNeeded()
        }
    }
}
