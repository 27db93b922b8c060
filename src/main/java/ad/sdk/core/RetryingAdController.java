package ad.sdk.core;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Base ad controller with retry scheduling using exponential backoff.
 *
 * <p>Unless the controller is a {@link MaxInterstitialAdHolder} or an
 * {@link AppLovinRewardedAd}, it registers a {@link ConnectivityMonitor}
 * receiver that drops pending retries while offline and reloads once the
 * network returns after failed attempts.
 *
 * <p><b>Backoff schedule</b>: The retry delay is computed as
 * {@code delaySeconds = 2 ^ retryCount}, i.e. 2 s for the first
 * retry, 4 s for the second, 8 s for the third, etc. After
 * {@value #MAX_RETRY_ATTEMPTS} attempts the other controllers stop
 * scheduling further retries.
 */
public abstract class RetryingAdController extends AdBase implements ConnectivityMonitor.ConnectivityCallback {
    /** Maximum number of automatic retry attempts before giving up. */
    private static final int MAX_RETRY_ATTEMPTS = 6;
    /** The host {@link Activity}. */
    public final Activity activity;
    /** Whether automatic retries are permitted. */
    public boolean retryEnabled = true;
    /** Number of consecutive failed load attempts. Incremented before scheduling the next retry. */
    public int retryCount;
    /** Set once a retry has been scheduled. */
    public boolean retryScheduled = false;
    public boolean paused = false;
    /** Handler whose callbacks {@link #cancelRetries()} clears. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Handler that runs the scheduled retry loads. */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /** The connectivity monitor; left null for formats that skip connectivity tracking. */
    public ConnectivityMonitor connectivityMonitor;

    /**
     * @param activity the host activity
     * @param adUnitId the ad unit id
     */
    public RetryingAdController(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
        // Connectivity tracking is skipped for these two formats.
        boolean isRealLoader = !(this instanceof MaxInterstitialAdHolder || this instanceof AppLovinRewardedAd);
        if (isRealLoader) {
            this.connectivityMonitor = new ConnectivityMonitor(activity);
            ConnectivityMonitor.ConnectivityReceiver receiver = new ConnectivityMonitor.ConnectivityReceiver(this);
            this.connectivityMonitor.receiver = receiver;
            activity.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * Removes all pending callbacks from {@link #mainHandler} and {@link #retryHandler}.
     */
    public final void cancelRetries() {
        // Both mainHandler and the retries posted on retryHandler are cleared.
        mainHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Schedules the next automatic load attempt with exponential backoff
     * when retries are enabled. Past {@value #MAX_RETRY_ATTEMPTS} attempts,
     * retries are dropped except for the two formats without connectivity
     * tracking.
     *
     * @param placement the placement id forwarded to the next load attempt
     */
    public final void scheduleRetry(String placement) {
        if (!retryEnabled)
            return;
        // Set even when the attempt below is then dropped for exceeding the limit.
        retryScheduled = true;

        // The count is incremented before the delay is computed, so the first retry waits 2^1 = 2
        // s and the sixth waits 64 s.
        ++retryCount;
        boolean canRetry = retryCount <= MAX_RETRY_ATTEMPTS;
        // Past MAX_RETRY_ATTEMPTS only these two formats keep retrying.
        boolean isExhausted = retryCount > MAX_RETRY_ATTEMPTS && (this instanceof MaxInterstitialAdHolder || this instanceof AppLovinRewardedAd);
        // For the other controllers, attempts past 6 return without posting anything, although
        // retryCount keeps rising.
        if (!canRetry && !isExhausted)
            return;
        // Backoff delay: 2^retryCount -> 2s, 4s, 8s, ...
        long retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, retryCount));

        // The retry calls load with the same placement, not reloadAd.
        retryHandler.postDelayed(() -> load(placement), retryDelayMillis);
    }

    protected abstract void reloadAd();
}
