package ai.art.generator.paint.draw.photo.start

import ad.sdk.core.AdInspectorHelper
import ad.sdk.core.AdMediationManager
import ad.sdk.core.InitState
import ad.sdk.core.MaxSdkInitializer
import app.ads.AdManager
import app.ads3.AdConfig
import android.app.Activity
import androidx.camera.lifecycle.ProcessCameraProvider
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import app.ui.adapter.Language
import app.util.LocaleUtils
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the program as Android does: the launcher activity with the launcher intent, then each
 * activity it starts, built from the started intent, until no further activity is started.
 */
object StartFlow {

    /** The launcher intent, resolved through the manifest as the home screen does. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(info.packageName, info.name)
    }

    /**
     * As on a device: the start-up provider (it initializes WorkManager) runs before any screen
     * (Robolectric creates providers only when first used), the network is up, and frames come at
     * a display's 60 a second (Robolectric's default of one a millisecond makes a looping
     * animation draw for minutes). FileProvider keeps an authority's folders from its first use,
     * as in one process; each test has new folders.
     */
    fun asOnDevice() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Glide, likewise, keeps its disk cache's folder (in the first test's cache folder).
        Glide.tearDown()
        // The ad SDKs' start-up state is the process's, as is a start-up that the last test left halfway.
        AdInspectorHelper.instance = null
        MaxSdkInitializer.instance = null
        AdMediationManager.initState = InitState.NOT_INITIALIZED
        // The app-wide ad manager holds no ad yet, and no ad unit is configured (no ad config ships).
        AdManager.instance.run { interstitialAd?.release(); interstitialAd = null; adLoading = false; nativeLoader = null }
        AdConfig.adUnits.clear()
        // So is CameraX's configuration, which a camera test gives it.
        ProcessCameraProvider.shutdown().get()
        val app = RuntimeEnvironment.getApplication()
        app.contentResolver.acquireContentProviderClient("ai.art.generator.paint.draw.photo.mybaseprovider")?.close()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
    }

    /** A start after the first: a language was picked (English) and the welcome guide seen. */
    fun startedBefore() {
        LocaleUtils.setAppLocale(RuntimeEnvironment.getApplication(), Language.ENGLISH_US.localeCode, true)
        MMKV.defaultMMKV().encode("pref_should_show_welcome", false)
    }

    /** Lets [duration] of main-thread time pass (animations, posted and delayed work). */
    fun idle(duration: Duration = Duration.ofSeconds(1)) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
    }

    /**
     * Lets [duration] of main-thread time pass in steps, with real time between the steps for
     * work on background threads (the server's answers).
     */
    fun settle(duration: Duration = Duration.ofSeconds(5)) {
        var left = duration.toMillis()
        while (left > 0) {
            idle(Duration.ofMillis(100))
            Thread.sleep(20)
            left -= 100
        }
    }

    /** Settles in half-second steps until [get] gives a value (at most five minutes of main-thread time). */
    fun <T> await(get: () -> T?): T {
        repeat(600) {
            settle(Duration.ofMillis(500))
            get()?.let { return it }
        }
        throw AssertionError("timed out")
    }

    /** Awaits the next started activity of [type]. */
    fun awaitStarted(type: Class<*>): Intent = await { nextStarted()?.takeIf { it.component?.className == type.name } }

    /**
     * Builds and shows the activity that [intent] names. Frames come as main-thread time passes, as
     * on a device; else an endless animation (the paywall's) would keep one idle() drawing for ever.
     */
    fun launch(intent: Intent): Activity {
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The intent of the next activity started since the last call, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * From [first], follows started activities and returns the screens reached in order. Each
     * screen settles, then [onScreen] sees it; when it starts nothing by itself, [act] may do what
     * a user does there (returning true when it did something).
     */
    fun follow(
        first: Activity,
        onScreen: (Activity) -> Unit = {},
        act: (Activity) -> Boolean = { false },
        until: (Activity) -> Boolean = { false }
    ): List<Activity> {
        val screens = arrayListOf(first)
        var current = first
        while (true) {
            settle()
            onScreen(current)
            var next = nextStarted()
            if (next == null && act(current)) {
                settle()
                next = nextStarted()
            }
            if (next?.component == null) break
            if (until(current)) {
                println("START: not followed: ${next.component!!.shortClassName}")
                break
            }
            current = launch(next)
            screens.add(current)
        }
        return screens
    }

    /**
     * Taps [view] as a user does, past the clicks' 500 ms debounce: scrolls it into view where a
     * scrolling parent holds it, then touches its window at the centre of its visible part, so
     * whatever lies on top there takes the tap. Fails when the view is hidden, has no size or
     * lies outside the window.
     */
    fun tap(view: View) {
        idle(Duration.ofMillis(600))
        assertTrue("$view is not shown", view.isShown)
        assertTrue("$view has no size", view.width > 0 && view.height > 0)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle(Duration.ofMillis(100))
        val root = view.rootView
        val seen = Rect()
        assertTrue("$view lies outside the window", view.getGlobalVisibleRect(seen) &&
            seen.intersect(0, 0, root.width, root.height) && seen.width() > 0 && seen.height() > 0)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, seen.exactCenterX(), seen.exactCenterY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        // The click is posted behind the frame that the touch's redraw asks for: let that frame pass.
        idle(Duration.ofMillis(100))
    }

    /** Draws the activity's window into a PNG at [file]. */
    fun writePng(activity: Activity, file: File) {
        val decor: View = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) {
            val metrics = activity.resources.displayMetrics
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
