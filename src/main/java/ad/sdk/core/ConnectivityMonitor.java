package ad.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

/**
 * Holds the connectivity receiver registered by {@link RetryingAdController}.
 */
public final class ConnectivityMonitor {

    public final Context context;
    public ConnectivityReceiver receiver;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    /**
     * Receives connectivity broadcasts. When the "no connectivity" state
     * changes, pending retries are dropped while offline; once back online
     * after failed attempts, the retry count is reset and loading restarts.
     */
    public static final class ConnectivityReceiver extends BroadcastReceiver {

        public final ConnectivityCallback callback;
        /**
         * True until the first broadcast arrives.
         */
        public boolean firstEvent = true;
        /** Last value of the "no connectivity" extra. */
        public boolean connected = false;

        public ConnectivityReceiver(ConnectivityCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The extra defaults to false, so a broadcast without it is treated as connected.
            boolean hasNoConnection = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

            // The first broadcast is always acted on. After that, only a change of state gets
            // through, so repeated broadcasts with the same state are ignored.
            if (firstEvent) {
                firstEvent = false;
                connected = hasNoConnection;
            } else if (connected == hasNoConnection) {
                return;
            }

            connected = hasNoConnection;
            // The callback's target must be a RetryingAdController, otherwise this cast throws
            // ClassCastException.
            RetryingAdController controller = (RetryingAdController) callback;
            Handler retryHandler = controller.retryHandler;
            if (hasNoConnection) {
                retryHandler.removeCallbacksAndMessages(null);
            } else if (controller.retryCount != 0) {
                retryHandler.removeCallbacksAndMessages(null);
                if (controller.retryEnabled) {
                    // The count is reset before loading, so the backoff starts again at 2 s.
                    controller.retryCount = 0;
                    controller.load(controller.placement);
                }
            }
        }
    }

    /** Callback type held by {@link ConnectivityReceiver}. */
    public interface ConnectivityCallback {
    }
}
