package app.ui.base

import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import androidx.activity.FullyDrawnReporter
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import app.generator.callbacks.CreateFragment
import app.ui.binding.CreateFragmentBinding
import app.ui.binding.TabContainerBinding
import com.amazon.device.ads.AdRegistration

/**
 * taskType picks the branch, and target must be the type that branch casts to, or run throws
 * ClassCastException. Every taskType not listed, including negatives, goes to the else branch.
 */
class RunnableDispatcher(private val target: Any, private val taskType: Int) : Runnable {
    override fun run() {
        when (this.taskType) {
            0 -> {
                val generateActivity = this.target as GenerateActivity
                // Errors while showing the result are printed and not rethrown.
                try {
                    generateActivity.showResult(generateActivity.resultBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val filterDetailActivity = this.target as FilterDetailActivity
                (filterDetailActivity.getBinding() as TabContainerBinding).tabLayout.d(
                    filterDetailActivity.currentSection,
                    0.0f,
                    true,
                    true
                )
            }
            2 -> {
                val createFragment = this.target as CreateFragment
                try {
                    // Reads hintView.top only while the fragment is attached, and discards the
                    // value. Any exception, including one from a null binding, is swallowed.
                    if (!createFragment.isDetached) {
                        (createFragment.binding!! as CreateFragmentBinding).hintView
                            .top
                    }
                } catch (unused: Exception) {
                }
            }
            3 -> FullyDrawnReporter.x011(this.target as FullyDrawnReporter)
            4 -> QueryInterceptorDatabase.d(this.target as QueryInterceptorDatabase)
            5 -> QueryInterceptorStatement.x088(this.target as QueryInterceptorStatement)
            6 -> {
                val initCallback = this.target as t0.g0_2.p03x
                // Passes whether AdRegistration is initialized at the moment this runs.
                initCallback.a(AdRegistration.isInitialized())
            }
            7 -> {
                val resultTask = this.target as c1.z_2<Any?>
                val result = resultTask.x044
                // Nothing happens when the task holds no result.
                if (result != null) {
                    val value = result.x011
                    // A non-null value takes precedence; the exception goes out only when the
                    // value is null.
                    if (value != null) {
                        resultTask.x022(value)
                    } else {
                        val exception = result.x022
                        synchronized(resultTask) {
                            // Listeners are copied while holding the task's lock, and the
                            // callbacks then run over that copy.
                            val arrayList = ArrayList<c1.v<Throwable>>(resultTask.x022)
                            if (arrayList.isEmpty()) {
                                // With no listeners, the error is logged rather than dropped.
                                o1.p03x.x033("Lottie encountered an error but no failure listener was added:",
                                    exception
                                )
                            } else {
                                for (lottieListener in arrayList) {
                                    lottieListener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                val toggleHolder = this.target as a9.p05v
                toggleHolder.x033(false)
            }
            9 -> io.bidmachine.ads.networks.gam.p09h.x022(this.target as io.bidmachine.ads.networks.gam.p09h)
            10 -> {
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.x022(
                    this.target as io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
                )
            }
            11 -> io.bidmachine.media3.exoplayer.dash.DashMediaSource.x011(this.target as io.bidmachine.media3.exoplayer.dash.DashMediaSource)
            12 -> io.bidmachine.media3.exoplayer.mediacodec.p05v.x011(this.target as io.bidmachine.media3.exoplayer.mediacodec.p05v)
            13 -> io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher.p03x.x011(this.target as io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher.p03x)
            14 -> io.bidmachine.media3.exoplayer.source.d_2.x044(this.target as io.bidmachine.media3.exoplayer.source.d_2)
            15 -> io.bidmachine.media3.ui.p10j.x077(this.target as io.bidmachine.media3.ui.p10j)
            16 -> io.bidmachine.rendering.ad.fullscreen.FullScreenAd.x088(this.target as io.bidmachine.rendering.ad.fullscreen.FullScreenAd)
            17 -> io.bidmachine.rendering.ad.view.AdView.x022(this.target as io.bidmachine.rendering.ad.view.AdView)
            else -> io.bidmachine.rendering.internal.adform.video.a_2.x077(this.target as io.bidmachine.rendering.internal.adform.video.a_2)
        }
    }
}
