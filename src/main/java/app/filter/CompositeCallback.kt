package app.filter

import app.util.PermissionRequester
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import top.zibin.luban.OnRenameListener
import java.io.File

// One callback object shared by two call sites; each callback casts [target] to what it expects:
// kind 0 is the compressor's rename listener (target: the source path), kind 1 the permission
// request's explain-reason callback (target: the PermissionRequester).
class CompositeCallback(val target: Any, val kind: Int) : OnRenameListener,
    ExplainReasonCallback {

    /**
     * The compressed file keeps the source file's name.
     */
    override fun rename(filePath: String?): String {
        return File(target as String).name
    }

    /**
     * Both arguments are ignored, and nothing happens when onRejected is null.
     */
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        val callbackHolder = target as PermissionRequester
        callbackHolder.onRejected?.invoke()
    }
}
