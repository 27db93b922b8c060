/*
 * Runs the generate screen's image requests on a main-thread scope. It either creates a new
 * request or polls an existing one, and hands the result to a callback. Polling fetches on the IO
 * dispatcher and refetches every three seconds while the status is 3 or 4, posting a loading event
 * each round. The shared resultJob lets callers stop polling, and onGenerationResult cancels it
 * after the callback runs on the main thread. onCleared cancels the whole scope.
 */
package app.viewmodel

import ai.art.generator.paint.draw.photo.model.ImageResultBean
import ai.art.generator.paint.draw.photo.model.LoadingEvent
import android.content.Context
import androidx.lifecycle.ViewModel
import config.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

open class GenerateActivityViewModel: ViewModel()  {
    /**
     * Launches made here run on the main dispatcher and stay alive until onCleared cancels this
     * scope.
     */
    val coroutineScope = MainScope()
    lateinit var resultJob: Job
    fun cancelResultJob(){
        // Cancelling only happens if resultJob has been assigned and is still running, so calling
        // this early or twice does nothing.
        if(::resultJob.isInitialized && resultJob.isActive){
            resultJob.cancel()
        }
    }

    /**
     * 轮询获取生成结果
     * 状态为 3 或 4 时每隔 3 秒重新获取，轮询次数由远程配置 polling_result_time 决定
     * @return 最后一次获取到的结果
     */
    suspend fun pollImageResult(taskId:String, coroutineScope: CoroutineScope): ImageResultBean? {
        var imageResultBean = withContext(Dispatchers.IO) {
            FetchResultCoroutine(taskId).run()
        }
        // For example, a remote value of 5 gives 5 * 60 / 4 = 75 refetches, about 225 seconds of
        // delays alone. A value of 0 allows no refetch, so only the first result is returned.
        val maxCount = (RemoteConfigManager.getInstance().getLong("polling_result_time") * 60 / 4).toInt()
        var index = 0
        // The loop ends when the caller's scope is cancelled, when the status is anything but 3 or
        // 4 (a null result included), or when maxCount is reached. In the last case the returned
        // bean may still be in status 3 or 4.
        while (coroutineScope.isActive
                && (imageResultBean?.status == 3 || imageResultBean?.status == 4)
                && index < maxCount) {
            //通知加载状态
            EventBus.getDefault().post(
                LoadingEvent(imageResultBean?.status?:0))
            // delay is cancellable, so cancelling the scope during the wait stops polling before
            // the next fetch.
            delay(3000L)
            imageResultBean = withContext(Dispatchers.IO) {
                FetchResultCoroutine(taskId).run()
            }
            index++
        }
        return imageResultBean
    }

    //在主线程回调结果后，取消轮询任务
    suspend fun onGenerationResult(block:(ImageResultBean?,String?)->Unit, result: ImageResultBean?, taskId:String?){
        // The callback is delivered on the main thread before the job is cancelled, so the cancel
        // cannot skip delivery.
        withContext(Dispatchers.Main) {
            block(result, taskId)
        }
        cancelResultJob()
    }

    /**
     * The generate screen's entry: a new request is created and polled; an existing request id is
     * only polled.
     */
    fun handleImageCreation(
        context: Context,
        prompt: String?,
        proportion: String?,
        style: String?,
        strength: String?,
        filePath: String?,
        styleDisplay: String?,
        existingRequestId: String?,
        onRequestIdCreated: (String) -> Unit,
        onResult: (ImageResultBean?, String?) -> Unit
    ) {
        coroutineScope.launch {
            // A null or empty id starts a fresh creation. Any other id is only polled by
            // PollingResultHandler.
            if (existingRequestId.isNullOrEmpty()) {
                createImageAndResult(context, prompt, style, proportion, strength, filePath, onRequestIdCreated, styleDisplay, onResult)
            } else {
                PollingResultHandler(this@GenerateActivityViewModel, existingRequestId, onResult).handle()
            }
        }
    }

    /** Polls a request that is still being generated (the screen's busy wait). */
    suspend fun pollUntilGenerated(requestId: String, onResult: (ImageResultBean?, String?) -> Unit) {
        PollingResultHandler(this, requestId, onResult).handle()
    }

    fun cancelPolling() = cancelResultJob()

    /** Compresses the photo in place before it is uploaded, then runs [onCompressed]. */
    suspend fun compressImage(context: Context, path: String, onCompressed: () -> Unit) {
        ImageCompressor(context, path, onCompressed).compress()
    }

    override fun onCleared() {
        // Cancelling the scope stops any creation or polling still running when the view model is
        // discarded.
        coroutineScope.cancel()
        super.onCleared()
    }
}
