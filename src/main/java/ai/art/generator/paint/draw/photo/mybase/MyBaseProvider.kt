/*
 * A content provider whose only purpose is its onCreate hook, which runs one-time startup work for
 * the process. Every data method throws UnsupportedOperationException. onCreate stores the context
 * in AppContextHolder and initializes MMKV and ContentInitializer. It then sets the remote config
 * fetch interval, starts a fetch and checks for a version change. Last, it schedules the periodic
 * remote config work, the hourly OneHourWorker and two JobScheduler jobs. An exception at any step
 * skips the steps after it, and onCreate still returns true.
 */
package ai.art.generator.paint.draw.photo.mybase

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.tencent.mmkv.MMKV
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import core.AppContextHolder
import startup.ContentInitializer
import config.RemoteConfigManager as AppStatus
import app.update.VersionTracker
import ai.art.generator.paint.draw.photo.constants.ONE_HOUR_REGULAR_WORK_TAG
import ai.art.generator.paint.draw.photo.firebase.RemoteConfigWorker
import ai.art.generator.paint.draw.photo.live.OneHourWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import ai.art.generator.paint.draw.photo.live.GlobalLiveJobService
import ai.art.generator.paint.draw.photo.permanent.PermanentJobService
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import java.util.concurrent.TimeUnit

class MyBaseProvider : ContentProvider() {

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        // Any caller that queries this provider gets an exception, because it exposes no data.
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    override fun onCreate(): Boolean {
        try {
            // If the context were null, the !! would throw, the catch below would absorb the
            // exception, and all later steps would be skipped.
            val context: Context = context!!

            // This runs before the other initializers, so any of them that read
            // AppContextHolder.context find it already set.
            AppContextHolder.context = context
            MMKV.initialize(context)

            ContentInitializer.initialize(context)

            val remoteConfig = AppStatus.registry()
            val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
            // With 3600 seconds, a cached config less than one hour old is reused instead of being
            // fetched again.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
            val settings = settingsBuilder.build()
            // Returns without waiting, so the settings are applied while the fetch below proceeds.
            remoteConfig.setConfigSettingsAsync(settings)
            // The result of fetchAndActivate is not awaited, so fetched values become active only
            // some time after onCreate returns.
            AppStatus.registry().fetchAndActivate()

            VersionTracker.checkVersionChange(context)

            // The hourly refetch of the remote config, and the hourly worker (the daily rewards notice).
            RemoteConfigWorker.RemoteConfigScheduler.schedule(context)
            // KEEP leaves an already enqueued work with this name untouched, so the hourly period
            // is not restarted on every process start.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(ONE_HOUR_REGULAR_WORK_TAG, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<OneHourWorker>(1, TimeUnit.HOURS).addTag(ONE_HOUR_REGULAR_WORK_TAG).build())
            // The two keep-alive job services, every 15 minutes; their ids (1000000 and 1000001) lie
            // far above the ones WorkManager gives its own jobs (counted up from 0).
            listOf(GlobalLiveJobService::class.java, PermanentJobService::class.java).forEachIndexed { i, service ->
                context.getSystemService(JobScheduler::class.java).schedule(JobInfo.Builder(1_000_000 + i,
                    ComponentName(context, service)).setPeriodic(JobInfo.getMinPeriodMillis()).build())
            }
        } catch (e: Exception) {
            // Startup initialization failures are ignored so the provider still starts
        }

        // Returning true reports the provider as loaded even when a step above threw.
        return true
    }
}
