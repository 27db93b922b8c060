/*
 * Keeps a pool of preloaded native ads for the list. initialize builds one view binding and starts
 * a load for each of the three placement ids. loadAd tracks each request in loadWrappers until the
 * ad SDK reports back. Successful ads are queued in readyAds with their load time, and failed
 * loads are retried after five seconds as far as the remote retry limit allows. Every click,
 * failure and load event is also passed on to the shared adListener.
 */
package app.adlist

import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import adlistener.AdListenerRef
import config.RemoteConfigManager as AppStatus
import nativead.AdHolder
import nativead.ViewBinder
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads and caches native ads for the conversation list, one per placement id.
 */
object ConversationListAdHolder {
    /**
     * Set on the first initialize call, so the binder is built and the first loads start only
     * once.
     */
    var initialized = false
    /**
     * Null until initialize runs, and loadAd passes it on as it is, so a load started before
     * initialize passes null.
     */
    var nativeAdOptions: ViewBinder? = null
    val scope: CoroutineScope = MainScope()
    /**
     * A LoadWrapper's index selects one of these ids, so valid indices run from 0 to 2.
     */
    val adLayoutIds = listOf(
        "AAG_NB_listR",
        "AAG_NB_listY",
        "AAG_NB_listB"
    )
    /**
     * Ads that finished loading, appended in completion order together with their placement index.
     */
    @JvmField
    val readyAds = ConcurrentLinkedQueue<AdWrapper>()
    /**
     * Requests in flight: loadAd adds the wrapper, and onAdLoaded or onAdFailed removes it.
     */
    val loadWrappers = ArrayList<LoadWrapper>()

    @JvmField
    var adListener: AdListenerRef? = null

    /**
     * loadedTime is in epoch milliseconds, taken when onAdLoaded fires.
     */
    data class AdWrapper(val adHelper: AdHolder, val loadedTime: Long, val index: Int)
    /**
     * retryCount carries over between attempts because the same wrapper object is passed back into
     * loadAd.
     */
    data class LoadWrapper(val index: Int, var retryCount: Int = 0)

    /**
     * Starts loading one ad per placement id; later calls do nothing.
     */
    fun initialize() {
        if (initialized) return
        initialized = true

        val builder = ViewBinder.Builder()
        builder.layoutId = R.layout.native_ad_in_list
        builder.iconId = R.id.ad_icon
        builder.titleId = R.id.ad_headline
        builder.bodyId = R.id.ad_body
        builder.callToActionId = R.id.ad_action
        builder.optionsViewId = R.id.ad_options_view

        nativeAdOptions = builder.build()

        // Load one ad per placement id
        for (i in adLayoutIds.indices) {
            loadAd(LoadWrapper(i))
        }
    }

    @JvmStatic
    fun loadAd(loadWrapper: LoadWrapper) {
        loadWrappers.add(loadWrapper)
        val adLayoutId = adLayoutIds[loadWrapper.index]
        val holder =
            AdHolder(BaseApplication.getInstance(), adLayoutId)
        holder.setViewBinder(nativeAdOptions)
        holder.listener = object : AdListenerRef() {
            override fun onAdClicked() {
                adListener?.onAdClicked()
            }

            override fun onAdFailed(error: String) {
                // Removed before any retry is scheduled, since the retry's loadAd adds the same
                // wrapper again.
                loadWrappers.remove(loadWrapper)
                adListener?.onAdFailed(error)

                // Waits 5 seconds, then loads the same placement again
                fun retryLoad() {
                    scope.launch {
                        withContext(Dispatchers.IO) { delay(5000L) }
                        // Counted after the wait and before the reload, so the next failure checks
                        // the number of retries already made.
                        loadWrapper.retryCount++
                        loadAd(loadWrapper)
                    }
                }
                // A value of -1 retries without end. A positive limit N allows N retries: with N =
                // 2, failures at count 0 and 1 retry, and the failure at count 2 stops, giving
                // three attempts in all. A value of 0 or any other negative number never retries.
                when (val retries = AppStatus.getInstance().getLong("Ad_ListNative_Retry_Count")) {
                    -1L -> {
                        retryLoad()
                    }

                    in 1..Long.MAX_VALUE -> {
                        if (loadWrapper.retryCount < retries) {
                            retryLoad()
                        }
                    }
                }
            }

            override fun onAdLoaded() {
                loadWrappers.remove(loadWrapper)
                adListener?.onAdLoaded()

                // Only loaded ads reach the queue, while a failed holder is replaced by a new one
                // on retry.
                readyAds.add(
                    AdWrapper(
                        holder,
                        System.currentTimeMillis(),
                        index = loadWrapper.index
                    )
                )
            }
        }

        holder.load(null)
    }
}
