package ai.art.generator.paint.draw.photo.start

import ad.sdk.core.AdUnit
import ad.sdk.core.MaxInterstitialAdHolder
import ai.art.generator.paint.draw.photo.BaseApplication
import ai.art.generator.paint.draw.photo.R
import ai.art.generator.paint.draw.photo.constants.ONE_HOUR_REGULAR_WORK_TAG
import ai.art.generator.paint.draw.photo.ui.activity.BillingActivity
import ai.art.generator.paint.draw.photo.ui.activity.GenerateActivity
import ai.art.generator.paint.draw.photo.ui.activity.MainActivity
import ai.art.generator.paint.draw.photo.ui.activity.ResultActivity
import ai.art.generator.paint.draw.photo.live.GlobalLiveJobService
import ai.art.generator.paint.draw.photo.permanent.PermanentJobService
import android.app.job.JobScheduler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ads.AdManager
import app.ads3.AdConfig
import app.ads3.AdFormat
import app.ads3.Mediation
import app.generator.callbacks.CreateFragment
import app.util.GenerateLimiter
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the launcher with the remote config's values as its data file gives them (none set by hand). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RemoteConfigStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        // The reset must come before the server and any launch: it clears the ad manager, the ad
        // units and the FileProvider and Glide caches left by an earlier test, and reports the
        // network as up.
        StartFlow.asOnDevice()
        StartServer.up()
    }

    /** A later start (language picked, guide seen) from the launcher to Main, past its first-open paywall. */
    private fun startToMain(): MainActivity {
        StartFlow.startedBefore()
        // follow stops at the first MainActivity and launches nothing Main starts itself (its
        // first-open paywall), so the last screen reached is Main.
        return StartFlow.follow(StartFlow.launch(StartFlow.launcherIntent()), until = { it is MainActivity }).last() as MainActivity
    }

    @Test
    fun generateTabGeneratesWithinTheFreeCountThenOffersThePaywall() {
        val tab = startToMain().supportFragmentManager.fragments.filterIsInstance<CreateFragment>().single()
        // The style list comes from the server on a background thread; generating before it fills
        // would not reach GenerateActivity.
        StartFlow.await { tab.chooseStyleAdapter.styles.takeIf { it.isNotEmpty() } }
        val free = GenerateLimiter.getGenerateLimit()
        // A zero limit would skip the loop and test only the paywall path.
        assertTrue(free > 0)
        repeat(free) { done ->
            tab.binding.enterPromptEt.setText("a red fox")
            StartFlow.tap(tab.binding.generateLayout)
            StartFlow.launch(StartFlow.awaitStarted(GenerateActivity::class.java))
            // The result screen counts the generation once its image is there.
            StartFlow.launch(StartFlow.awaitStarted(ResultActivity::class.java))
            // Waits for the stored count to rise by exactly one per pass: after the second pass
            // (done = 1), it must read 2.
            StartFlow.await<Int> { MMKV.defaultMMKV().decodeInt("generate_key_count").takeIf { it == done + 1 } }
        }
        // The day's free generations are used: the limit's notice once, then the paywall.
        StartFlow.tap(tab.binding.generateLayout)
        // The most recently shown dialog; the cast fails if it is not an AlertDialog.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        assertEquals(app.getString(R.string.unlimited_creation), notice.findViewById<TextView>(R.id.dialog_title_tv)!!.text.toString())
        // The notice's button dismisses it; the next tap past the limit must then open the billing
        // screen rather than the notice again.
        StartFlow.tap(notice.findViewById<View>(R.id.dialog_btn_view)!!)
        StartFlow.tap(tab.binding.generateLayout)
        StartFlow.awaitStarted(BillingActivity::class.java)
    }

    @Test
    fun twoCloseTabSwitchesShowOneInterstitial() {
        // No ad_sdk_config ships: the unit gets the id the config would, as the ads tests give it.
        AdConfig.adUnits["AAG_I_Click"] = AdUnit("AAG_I_Click", AdFormat.INTERSTITIAL, Mediation.MAX, "inter-unit", null)
        val main = startToMain()
        val manager = AdManager.instance
        // Waits for a loaded interstitial, so that the first switch has an ad it can show.
        StartFlow.await { manager.interstitialAd?.takeIf { it.isLoaded() } }
        // The MAX holder's shownTime records when its ad was last shown.
        val holder = manager.interstitialAd!!.interstitialAdsByMediation[Mediation.MAX] as MaxInterstitialAdHolder

        StartFlow.tap(main.binding.navView.findViewById(R.id.rl_swap))
        StartFlow.idle()
        val shown = holder.shownTime
        // A non-zero time shows that the first switch showed the ad.
        assertTrue(shown > 0)
        // Waits for the reload, so that a second switch showing nothing cannot be put down to no
        // ad being ready.
        StartFlow.await { manager.interstitialAd?.takeIf { it.isLoaded() } }
        StartFlow.tap(main.binding.navView.findViewById(R.id.rl_filter))
        StartFlow.idle()
        // An unchanged time means the second switch showed no ad.
        assertEquals(shown, holder.shownTime)
    }

    @Test
    fun startHoldsTheRemoteConfigRefetchAndTheHourlyWorker() {
        StartFlow.launch(StartFlow.launcherIntent())
        // Five seconds of main-thread time in steps, with real sleeps between them for background
        // threads.
        StartFlow.settle()
        val work = WorkManager.getInstance(app)
        // single() fails when no work, or more than one, is held under that unique name.
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("RemoteConfigWorker").get().single().state)
        val hourly = work.getWorkInfosByTag(ONE_HOUR_REGULAR_WORK_TAG).get().single()
        // Within the settled time, the hourly worker may already have begun running.
        assertTrue(hourly.state == WorkInfo.State.ENQUEUED || hourly.state == WorkInfo.State.RUNNING)
    }

    @Test
    fun startHoldsTheTwoKeepAliveJobs() {
        StartFlow.launch(StartFlow.launcherIntent())
        StartFlow.settle()
        // Uses the pending jobs' service class names; the assertion prints them on failure.
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.service.className }
        assertTrue(jobs.toString(), jobs.containsAll(listOf(GlobalLiveJobService::class.java.name, PermanentJobService::class.java.name)))
    }
}
