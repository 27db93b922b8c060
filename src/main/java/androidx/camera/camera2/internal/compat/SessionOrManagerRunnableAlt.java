/*
 * Defers a callback: run() forwards the target and argument either to a capture-queue-empty notify
 * method or to a camera-available notify method, so the event can be posted to an executor.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionOrManagerRunnableAlt implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Typed as Object because kind 0 needs a CameraCaptureSession and any other kind needs a
     * String; the cast in run() enforces this.
     */
    public final Object argument;

    public SessionOrManagerRunnableAlt(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // kind 0 dispatches to a capture session state wrapper, any other kind to a camera availability wrapper.
    @Override
    public final void run() {
        int localK = this.kind;
        Object localA = this.argument;
        Object localT = this.target;
        // A mismatched argument type fails only when run() executes.
        switch (localK) {
            case 0:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.notifyCaptureQueueEmpty((CameraCaptureSessionCompat.StateCallbackExecutorWrapper) localT,
                        (CameraCaptureSession) localA);
                return;
            default:
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.notifyCameraAvailable((CameraManagerCompat.AvailabilityCallbackExecutorWrapper) localT,
                        (String) localA);
                return;
        }
    }
}
