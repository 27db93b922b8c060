package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.AboutActivity
import android.view.View
import com.tencent.mmkv.MMKV
import ui.longpress.LongPressCallback

/**
 * Forwards each callback to the wrapped target, cast to the type that callback works on.
 */
class DelegatingCallback(private val target: Any) : LongPressCallback {

    override fun onLongPress() {
        val activity = target as AboutActivity
        // Falls back to an empty string when no token is stored.
        val uploadSuccessToken = MMKV.defaultMMKV().decodeString("pref_upload_success_token", "")
        // The text is made visible even when the token is empty.
        activity.binding.followersText.visibility = View.VISIBLE
        activity.binding.followersText.text = uploadSuccessToken
    }
}
