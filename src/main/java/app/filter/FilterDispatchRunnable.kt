package app.filter

import ai.art.generator.paint.draw.photo.model.FilterSubBean
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import ad.sdk.core.AdmobInterstitial
import app.ui.adapter.FilterSubAdapter2
import app.ui.base.RunnableDispatcher
import app.ui.binding.TabContainerBinding
import app.util.AppUtils
import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import executors.CallbackQueue
import executors.SerialTaskExecutor
import io.bidmachine.AdsFormat
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import sdkcore.SdkException
import sdkcore.ServiceException

/**
 * Runs one action chosen by actionId. arg1 to arg3 are cast to the types that action expects, so a
 * mismatched argument throws ClassCastException. Any id other than 0 to 6 falls through to the
 * audio dispatcher branch.
 */
class FilterDispatchRunnable(val arg1: Any?, val arg2: Any?, val arg3: Any?, val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                // Sets up the filter pager with its loaded style list. This is posted to the
                // pager, and it reads the pager's height, which is zero until layout has run.
                val activity = arg1 as FilterDetailActivity
                val pager = arg2 as ViewPager2
                @Suppress("UNCHECKED_CAST")
                val list = arg3 as List<FilterSubBean>

                try {
                    // The activity may already be gone by the time this posted task runs.
                    if (activity.isDestroyed) return
                    pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

                    // Side padding that centers the current page; falls back to a fixed page height when it does not fit
                    val toolbarBinding = activity.getBinding() as TabContainerBinding
                    val viewPagerHeight = toolbarBinding.viewPager.height
                    // Example with screen 1080px, pager height 900px and 16dp = 48px: extra =
                    // (1080 - 900 - 96) / 2 = 42, so spacing = 48 + 42 = 90.
                    val extra = (AppUtils.getScreenWidth() - viewPagerHeight - AppUtils.dpToPx(16) * 2) / 2
                    val spacing = AppUtils.dpToPx(16) + extra

                    var padding = spacing
                    var targetHeight = viewPagerHeight
                    // A negative extra means a square page would not fit across the screen.
                    // Padding then becomes 28dp, and the height shrinks to the screen width minus
                    // 16dp and 12dp on each side. Example: 1080 - 96 - 72 = 912px.
                    if (extra < 0) {
                        padding = AppUtils.dpToPx(28)
                        targetHeight = AppUtils.getScreenWidth() - AppUtils.dpToPx(16) * 2 - AppUtils.dpToPx(12) * 2
                        pager.layoutParams.height = targetHeight
                    }

                    val adapter = FilterSubAdapter2(targetHeight)
                    adapter.submitList(list)
                    pager.adapter = adapter
                    // pendingRequestCode holds the start index, already reset to 0 when the style
                    // was not found. The first jump is not animated.
                    pager.setCurrentItem(activity.pendingRequestCode, false)
                    pager.offscreenPageLimit = 3

                    // Child 0 of ViewPager2 is its internal RecyclerView. Side padding with
                    // clipToPadding off lets the neighbouring pages show at the edges.
                    val recyclerView = (activity.getBinding() as TabContainerBinding).viewPager.getChildAt(0) as RecyclerView
                    recyclerView.apply {
                        clipToPadding = false
                        setPadding(padding, 0, padding, 0)
                    }

                    // Registered after setCurrentItem, so the initial jump is not reported to this
                    // callback.
                    pager.registerOnPageChangeCallback(FilterPageChangeCallback(activity, list))
                    
                    // Tabs act as page dots. FilterCallbacks inflates a custom indicator view for
                    // each tab.
                    TabLayoutMediator(
                        (activity.getBinding() as TabContainerBinding).tabLayout, 
                        (activity.getBinding() as TabContainerBinding).viewPager, 
                        FilterCallbacks(activity, 0)
                    ).attach()
                    
                    (activity.getBinding() as TabContainerBinding).tabLayout.post(RunnableDispatcher(activity, 1))
                    (activity.getBinding() as TabContainerBinding).tabLayout.addOnTabSelectedListener(IndicatorTabListener())
                } catch (e: Exception) {
                }
            }
            1 -> {
                // Branches 1 to 6 and the else branch only unpack their three arguments and
                // forward them to a static helper.
                val db = arg1 as QueryInterceptorDatabase
                val query = arg2 as SupportSQLiteQuery
                val info = arg3 as QueryInterceptorProgram
                QueryInterceptorDatabase.f(db, query, info)
            }
            2 -> {
                val admob = arg1 as AdmobInterstitial
                val id = arg2 as String
                val activity = arg3 as Activity
                AdmobInterstitial.showAd(admob, id, activity)
            }
            3 -> {
                val manager = arg1 as com.applovin.exoplayer2.h.q_2.a_2
                val mediaSource = arg2 as com.applovin.exoplayer2.h.q_2
                val timeline = arg3 as com.applovin.exoplayer2.h.m_2
                com.applovin.exoplayer2.h.q_2.a_2.x033(manager, mediaSource, timeline)
            }
            4 -> {
                val loginManager = arg1 as com.facebook.login.o_2
                val request = arg2 as com.facebook.login.h_2.p05v
                val bundle = arg3 as Bundle

                try {
                    // r and B are applied to the bundle in that order. A ServiceException reports
                    // its error type, message and code, and any other SdkException reports only
                    // its message.
                    loginManager.r(bundle, request)
                    loginManager.B(bundle, request)
                } catch (ex: ServiceException) {
                    val requestError = ex.requestError
                    loginManager.A(request, requestError.errorType, requestError.errorMessage, requestError.errorCode.toString())
                } catch (ex: SdkException) {
                    loginManager.A(request, null, ex.message, null)
                }
            }
            5 -> {
                val controller = arg1 as SerialTaskExecutor
                val runnable = arg2 as Runnable
                val call = arg3 as CallbackQueue.Entry
                controller.executor.execute(androidx.camera.camera2.interop.p01z(10, runnable, call))
            }
            6 -> {
                val loader = arg1 as io.bidmachine.ads.networks.gam.p05v.p02z
                val listener = arg2 as io.bidmachine.ads.networks.gam.p05v.p03x
                val adsFormat = arg3 as AdsFormat
                io.bidmachine.ads.networks.gam.p05v.p02z.x011(loader, adsFormat, listener)
            }
            else -> {
                val dispatcher = arg1 as AudioRendererEventListener.EventDispatcher
                val format = arg2 as Format
                val evaluation = arg3 as DecoderReuseEvaluation
                AudioRendererEventListener.EventDispatcher.x044(dispatcher, format, evaluation)
            }
        }
    }
}
