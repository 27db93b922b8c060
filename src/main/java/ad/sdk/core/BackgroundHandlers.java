package ad.sdk.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Owns a background {@link Handler} backed by a dedicated
 * {@link HandlerThread}; a shared instance is held by {@link InstanceHolder}.
 */
public final class BackgroundHandlers {

    public final Handler backgroundHandler;

    public BackgroundHandlers() {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        HandlerThread ioThread = new HandlerThread("io.github.sampledev.oxsdk");
        ioThread.start();
        this.backgroundHandler = new Handler(ioThread.getLooper());

        // These handlers are created but not kept.
        new Handler(Looper.getMainLooper());

        // No reference to this thread is kept, so nothing can quit it once it has started.
        HandlerThread controllerThread = new HandlerThread("io.github.sampledev.oxsdk.controller");
        controllerThread.start();
        new Handler(controllerThread.getLooper());
    }

    public abstract static class InstanceHolder {
        /**
         * The threads are started the first time INSTANCE is read, not when the class is loaded.
         */
        public static final BackgroundHandlers INSTANCE = new BackgroundHandlers();
    }
}
