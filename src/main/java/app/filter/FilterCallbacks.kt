package app.filter

import abt.AbtException
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.ui.activity.filter.FilterDetailActivity
import app.ads.AdCallbacks
import app.generator.callbacks.CreateFragment
import app.ui.main.MainViewModel
import app.ui.main.ViewModelEvent
import app.util.setShouldOpenCameraSetting
import app.util.AppUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCallerKt
import callbacks.ResultCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import configs.ConfigClientException
import configs.ConfigRegistry
import guard.SyncGuard
import io.bidmachine.media3.common.FlagSet
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.TrackSelectionParameters
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.offline.DownloadManager
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata
import org.json.JSONException
import scheduling.ContextRescheduler
import sdkcore.DispatchRunnable
import java.util.concurrent.CountDownLatch

/**
 * One class serves several single-method interfaces. binding is cast to whatever the called method
 * needs, and actionId picks the branch where one method has more than one use.
 */
class FilterCallbacks(val binding: Any?, val actionId: Int) : 
    TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<Any?>,
    ResultCallbacks.Listener,
    AdCallbacks.Listener,
    SyncGuard.Block<Any?>,
    Continuation<Any?, Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?>,
    RequirementsWatcher.Listener,
    BinarySearchSeeker.SeekTimestampConverter {

    override fun onActivityResult(result: Any?) {
        when (actionId) {
            1 -> {
                val fragment = binding as CreateFragment
                val context = fragment.requireContext()
                // The camera opens only if the permission is held after the result. The settings
                // flag is cleared before opening.
                if (AppUtils.hasCameraPermission(context)) {
                    setShouldOpenCameraSetting(false)
                    fragment.openCamera(fragment.requireContext())
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                ActivityResultCallerKt.x011(binding as Function1<Any?, Unit>, result)
            }
            else -> {
                // Any actionId other than 1 or 3 reads the result as a nullable Boolean and passes
                // it to the view model.
                val fragment = binding as MainViewModel
                val isPro = result as Boolean?
                fragment.dispatch(ViewModelEvent(fragment, isPro))
            }
        }
    }

    /**
     * Schedules every active context with the value 1, and always returns null.
     */
    override fun execute(): Any? {
        val binding = binding as ContextRescheduler
        binding.eventStore.activeContexts().forEach {
            binding.scheduler.schedule(it, 1)
        }
        return null
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, status: Int) {
        DownloadManager.x022(binding as DownloadManager, watcher, status)
    }

    override fun then(task: Task<Any?>): Any? {
        return when (actionId) {
            6 -> {
                // Action 6 only releases the latch and ignores whether the task succeeded.
                val countDownLatch = binding as CountDownLatch
                countDownLatch.countDown()
                null
            }
            else -> {
            val configRegistry = binding as ConfigRegistry
            val isSuccessful = task.isSuccessful
            // On failure nothing is cleared or published, and false is returned.
            if (isSuccessful) {
                val configContainer = configRegistry.activatedCache
                // The cached task is swapped for a completed empty one under the container's lock.
                // Stored values are cleared after that.
                synchronized(configContainer) {
                    configContainer.cachedTask = Tasks.forResult(null)
                }
                configContainer.storage.clear()
                val result = task.result as com.google.firebase.remoteconfig.internal.p02z?
                if (result != null) {
                    val experimentsJson = result.x044
                    val abt = configRegistry.abtExperiments
                    // Without an ABT client, experiments are skipped. Parse or update errors are
                    // only logged, and rollout publishing still runs.
                    if (abt != null) {
                        try {
                            val experiments = ConfigRegistry.parseExperiments(experimentsJson)
                            abt.updateExperiments(experiments)
                        } catch (e: JSONException) {
                            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                        } catch (e: AbtException) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                        }
                    }
                    
                    val rolloutsClient = configRegistry.rolloutsPublisher
                    try {
                        // Every subscriber receives the same state on the rollouts executor. If
                        // building the state fails, no subscriber is notified and the result is
                        // still true.
                        val state = rolloutsClient.stateFactory.fromConfig(result)
                        for (subscriber in rolloutsClient.subscribers) {
                            rolloutsClient.executor.execute(DispatchRunnable(2, subscriber, state))
                        }
                    } catch (e: ConfigClientException) {
                        Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                }
            }
            // The task's success flag is the continuation's result, even when the activated config
            // was null.
            isSuccessful
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // Converts a time in microseconds into the FLAC sample number used as the seek target.
        return (binding as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = binding as FilterDetailActivity
        // The view is inflated without being attached, because the tab takes ownership of it. Only
        // the tab at pendingRequestCode starts with the selected background. Later changes come
        // from IndicatorTabListener.
        val view = LayoutInflater.from(tab.view.context).inflate(R.layout.custom_circle_indicator_layout, tab.view, false)
        tab.customView = view
        val indicator = tab.customView?.findViewById<View>(R.id.indicator_view)
        if (position == activity.pendingRequestCode) {
            indicator?.setBackgroundResource(R.drawable.bg_indicator1)
        } else {
            indicator?.setBackgroundResource(R.drawable.bg_indicator2)
        }
    }

    override fun invoke(it: Any?, flags: FlagSet) {
        SimpleBasePlayer.O(binding as SimpleBasePlayer, it as Player.Listener, flags)
    }

    /**
     * actionId 10 expects TrackSelectionParameters as binding. Any other id expects binding to be
     * a List.
     */
    override fun invoke(it: Any?) {
        when (actionId) {
            10 -> {
                io.bidmachine.media3.exoplayer.j_2.e(binding as TrackSelectionParameters, it as Player.Listener)
            }
            else -> {
                io.bidmachine.media3.exoplayer.j_2.p03x.x055(binding as List<*>, it as Player.Listener)
            }
        }
    }
}
