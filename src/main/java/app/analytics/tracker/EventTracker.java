/*
 * Sends analytics events in batches to config.getRequestUrl(). trackEvent and the constructor do
 * not do the work themselves: they hand task objects to io.bidmachine.analytics.a_2.b.
 * flushRunnable is handed over again together with config.getIntervalMs() after every send and
 * after every check that found nothing to send. sendBatches cuts items into chunks no larger than
 * getEventBatchMaxSize and hands each chunk to storage.c. It then starts an e_2 request whose
 * outcome reaches BatchListener, which posts a task that passes the request's h() to storage.
 * flushBatch, flushStored, handleEvent, markSent and markFailed discard any Throwable.
 */
package app.analytics.tracker;

import androidx.annotation.NonNull;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.Utils;
import io.bidmachine.analytics.entity.Event;
import io.bidmachine.analytics.tracker.network.b_2;
import io.bidmachine.analytics.tracker.network.c_2;
import io.bidmachine.analytics.tracker.network.e_2;
import io.bidmachine.analytics.tracker.storage.a_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.SwapResultTask;
import app.ui.base.InitTask;

import app.generator.callbacks.DelayedTask;

import app.tasks.SendTask;

public final class EventTracker {

    private final AnalyticsConfig config;
    private final a_2 storage;
    /**
     * Built once and reused for every scheduled flush.
     */
    private final Runnable flushRunnable = new DelayedTask(this, 11);
    private final BatchListener listener;

    public EventTracker(AnalyticsConfig config, a_2 storage) {
        this.config = config;
        this.storage = storage;
        this.listener = new BatchListener(storage);
        // Posts an InitTask as soon as the tracker is built.
        io.bidmachine.analytics.a_2.b(new InitTask(this, 12));
    }

    private void scheduleFlush() {
        io.bidmachine.analytics.a_2.b(flushRunnable, config.getIntervalMs());
    }

    private void flush() {
        // A minimum of 0 means any non-empty list from storage is sent.
        flushBatch(0);
    }

    private void flushStored() {
        try {
            // The value from storage becomes the minimum size. If it is 5, a returned list of 3 is
            // held back and a flush is rescheduled, while a list of 5 is sent.
            int size = storage.a();
            flushBatch(size);
        } catch (Throwable ignore) {}
    }

    // Entry points for the posted task objects.
    public static void runFlush(EventTracker tracker) {
        tracker.flush();
    }

    public static void runTrack(EventTracker tracker, Event event) {
        tracker.track(event);
    }

    public static void runFlushStored(EventTracker tracker) {
        tracker.flushStored();
    }

    private void flushBatch(int minBatchSize) {
        try {
            List<io.bidmachine.analytics.entity.a_2> batch = storage.a(config.getEventBatchMaxSize());
            int size = batch.size();
            // An empty list always leads to a rescheduled flush, even when minBatchSize is 0.
            if (size > 0 && size >= minBatchSize) {
                sendBatches(batch);
            } else {
                scheduleFlush();
            }
        } catch (Throwable ignore) {}
    }

    public void trackEvent(Event event) {
        io.bidmachine.analytics.a_2.b(new SwapResultTask(8, this, event));
    }

    private void track(Event event) {
        handleEvent(event);
    }

    /**
     * Synchronized so that concurrent calls do not interleave the store step with the
     * flush-or-enqueue step that follows it.
     */
    private synchronized void handleEvent(Event event) {
        try {
            io.bidmachine.analytics.entity.a_2 item = new io.bidmachine.analytics.entity.a_2(config.getContext(), event);
            // When storage.a(item) returns true, a flush runs with getEventBatchSize as its
            // minimum. Otherwise the item is sent on its own as a one-element batch.
            if (storeAndCheckFull(item)) {
                flushBatch(config.getEventBatchSize());
            } else {
                enqueue(item);
            }
        } catch (Throwable ignore) {}
    }

    private void enqueue(io.bidmachine.analytics.entity.a_2 item) {
        List<io.bidmachine.analytics.entity.a_2> items = new ArrayList<>();
        items.add(item);
        sendBatches(items);
    }

    private void sendBatches(List<io.bidmachine.analytics.entity.a_2> items) {
        List<List<io.bidmachine.analytics.entity.a_2>> batchList = Utils.split(items, config.getEventBatchMaxSize());
        for (List<io.bidmachine.analytics.entity.a_2> batch : batchList) {
            storage.c(batch);
            e_2 eventRequest = new e_2(config.getRequestUrl(), batch);
            // The same listener is registered under both callback interfaces before f() is called.
            eventRequest.a((c_2) listener);
            eventRequest.a((b_2) listener);
            eventRequest.f();
        }
        // One reschedule after all chunks, not one per chunk.
        scheduleFlush();
    }

    private boolean storeAndCheckFull(io.bidmachine.analytics.entity.a_2 item) {
        return storage.a(item);
    }

    // --- BatchListener ---
    public static final class BatchListener implements c_2, b_2 {

        private final a_2 storage;

        /**
         * Private, so only EventTracker builds it, and it shares the tracker's storage.
         */
        private BatchListener(@NonNull a_2 storage) {
            this.storage = storage;
        }

        @Override
        public void a(io.bidmachine.analytics.tracker.network.a_2 request) {
            // Casts to e_2, so a request of any other type throws ClassCastException.
            onSuccess((e_2) request);
        }

        @Override
        public void b(io.bidmachine.analytics.tracker.network.a_2 request) {
            onError((e_2) request);
        }

        public void onSuccess(e_2 request) {
            // Posts a task rather than touching storage inside the network callback.
            io.bidmachine.analytics.a_2.b(new com.amazon.device.ads.e_2(7, this, request));
        }

        private void markSent(e_2 request) {
            try {
                storage.a(request.h());
            } catch (Throwable ignore) {}
        }

        public void onError(e_2 request) {
            io.bidmachine.analytics.a_2.b(new SendTask(5, this, request));
        }

        private void markFailed(e_2 request) {
            try {
                storage.b(request.h());
            } catch (Throwable ignore) {}
        }

        // Entry points for the posted task objects.
        public static void runMarkFailed(BatchListener listener, e_2 request) {
            listener.markFailed(request);
        }

        public static void runMarkSent(BatchListener listener, e_2 request) {
            listener.markSent(request);
        }
    }
}
