package app.ui.base

import android.content.DialogInterface
import com.tencent.mmkv.MMKV

/**
 * Closes the re-entry offer of an unfinished generation: once its dialog is gone, the saved
 * request (which MainActivity reads at start to offer it) is cleared, so it is offered once.
 */
class ReentrancyLock : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        MMKV.defaultMMKV().encode("pref_last_request_info", "")
    }
}
