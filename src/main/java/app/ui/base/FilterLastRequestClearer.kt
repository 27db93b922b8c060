package app.ui.base

import android.content.DialogInterface
import com.tencent.mmkv.MMKV

/**
 * The filter twin of ReentrancyLock: once the re-entry dialog of an unfinished filter request is
 * gone, the saved filter request is cleared, so it is offered once.
 */
class FilterLastRequestClearer : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        MMKV.defaultMMKV().encode("pref_filter_last_request_info", "")
    }
}
