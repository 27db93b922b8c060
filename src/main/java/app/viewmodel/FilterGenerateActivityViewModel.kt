/*
 * Drives the filter image flow: it submits a create request, saves the request to MMKV, then polls
 * every three seconds while the server reports status 3 or 4. Each polling round posts a
 * LoadingEvent. Results reach the UI through a callback on the main thread, and then the tracked
 * result job is cancelled.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.FilterImageResultBean
import ai.art.generator.paint.draw.photo.model.LoadingEvent
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import config.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class FilterGenerateActivityViewModel : ViewModel() {

    /**
     * Only read through cancelResultJob, which checks isInitialized first, so cancelling before
     * assignment does nothing.
     */
    lateinit var resultJob: Job

    /**
     * Cancelled in onCleared, which stops its coroutines when the ViewModel is cleared.
     */
    val scope = MainScope()

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    suspend fun pollFilterResult(
        req: FilterGenerateActivityViewModel,
        requestId: String,
        coroutineScope: CoroutineScope
    ): FilterImageResultBean? {
        // 1. 在IO线程同步请求第一次结果
        var filterImageResultBean = withContext(Dispatchers.IO) { FilterResultCoroutine(requestId)() }

        // 2. 计算轮询参数
        val pollingIntervalMs = 3_000L // 轮询间隔3秒
        // Caps the number of polls: a remote value of 5 gives 5 * 60 / 4 = 75 attempts, about 225
        // seconds at 3 seconds each. Integer division drops any remainder.
        val pollingTime = (RemoteConfigManager.getInstance().getLong("polling_result_time") * 60 / 4).toInt()

        // 3. 状态为 3 或 4 时继续轮询，直到超时或协程取消
        var attempt = 0
        // Stops when the bean is null or has another status, when the cap is reached, or when the
        // scope is cancelled, and returns the last fetched bean.
        while (coroutineScope.isActive &&
            ((filterImageResultBean?.status == 3) || (filterImageResultBean?.status == 4)) &&
            attempt < pollingTime
        ) {
            // The status is non-null here because the loop condition matched 3 or 4.
            EventBus.getDefault().post(LoadingEvent(filterImageResultBean.status))
            delay(pollingIntervalMs)
            filterImageResultBean = withContext(Dispatchers.IO) { FilterResultCoroutine(requestId)() }
            attempt++
        }
        // 4. 返回最终结果
        return filterImageResultBean
    }

    /**
     * The callback runs before cancelResultJob, so the result is delivered first.
     */
    suspend fun postFilterResult(
        callback: (FilterImageResultBean?, String?) -> Unit,
        filterImageResultBean: FilterImageResultBean?,
        requestId: String?
    ) {
        // 返回结果到UI线程
        withContext(Dispatchers.Main) {
            callback(filterImageResultBean, requestId)
        }
        // 取消当前任务（如果需要）
        cancelResultJob()
    }

    /**
     * 取消轮询任务
     */
    fun cancelResultJob() {
        if (this::resultJob.isInitialized && resultJob.isActive) {
            resultJob.cancel()
        }
    }

    /**
     * The filter screen's entry: uploads the photo with the chosen filter, hands the request id to
     * [onSubmit], keeps the request in MMKV for the push and a restart, then polls for the result.
     */
    suspend fun createImageAndResult(
        sex: Int,
        proportion: String,
        style: String,
        imagePath: String?,
        cateId: String?,
        styleDisplay: String?,
        onSubmit: (String) -> Unit,
        onResult: (FilterImageResultBean?, String?) -> Unit,
        isFromHotSpot: Boolean
    ) {
        val (status, requestId) = withContext(Dispatchers.IO) {
            CreateFilterRequest(sex, proportion, style, imagePath)()
        }
        // Any status other than success reports a null result with the returned request id and
        // skips polling.
        if (status != "success") {
            postFilterResult(onResult, null, requestId)
            return
        }
        withContext(Dispatchers.Main) { onSubmit(requestId) }
        try {
            val bean = FilterImageResultBean(
                proportion = proportion, style = style, cateId = cateId, styleDisplay = styleDisplay,
                filePath = imagePath, isFromHotSpot = isFromHotSpot, request_id = requestId
            )
            // Save errors are ignored, so polling still goes ahead.
            MMKV.defaultMMKV().encode("pref_filter_last_request_info", Gson().toJson(bean))
        } catch (_: Exception) {
        }
        HandlePollingResultCoroutine(this, onResult, requestId)()
    }
}
