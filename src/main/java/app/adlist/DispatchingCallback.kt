/*
 * Serves two roles, chosen by how it is constructed. As a scroll listener, it widens an
 * AdListAdapter's visible range and asks that adapter's controller to fill ads. As an
 * activity-result callback with tag 1, it opens TakePhotoActivity once camera permission is
 * present.
 */
package app.adlist

import ai.art.generator.paint.draw.photo.ui.activity.SwapFaceActivity
import ai.art.generator.paint.draw.photo.ui.activity.TakePhotoActivity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.safedk.android.utils.Logger
import app.util.AppUtils
import app.util.setShouldOpenCameraSetting

/**
 * Shared callback; [tag] tells the users apart: 0 AdListAdapter's scroll (the reface lists), 1
 * SwapFaceActivity's camera-permission result.
 */
class DispatchingCallback(val delegate: Any, val tag: Int) :
    ViewImpressionTracker.ScrollListener, ActivityResultCallback<ActivityResult> {

    companion object {
        /**
         * Logs a fixed message and then starts the activity; a null intent is ignored.
         */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Ignores tag and always casts delegate to AdListAdapter, so any other delegate type throws
     * ClassCastException here.
     */
    override fun onScrolled(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        (delegate as AdListAdapter).let {
            val firstVisible = firstVisibleIndex
            // Extends the range adInterval items past the last visible one, capped at the last
            // item. For example, first 3, last 10, interval 5 and 12 items gives min(15, 11) = 11.
            // With no items the cap is -1, so the fill below is skipped.
            val lastSpanVisible = Math.min(lastVisibleIndex + it.adInterval, it.itemCount - 1)
            it.controller.let { mapper ->
                mapper.state.lastIndex = firstVisible
                mapper.state.nextIndex = lastSpanVisible
                if (firstVisible != -1 && lastSpanVisible != -1) mapper.fillAds()
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Only tag 1 acts; results arriving under any other tag are ignored.
        when (tag) {
            1 -> {
                (delegate as SwapFaceActivity).let {
                    // The result object itself is unused, so permission is read again here; if it
                    // is still denied, nothing happens.
                    if (AppUtils.hasCameraPermission(it)) {
                        // Clears the flag once permission is present, before the camera screen
                        // opens.
                        setShouldOpenCameraSetting(false)
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                            it,
                            Intent(it, TakePhotoActivity::class.java)
                        )
                    }
                }
            }
        }
    }
}
