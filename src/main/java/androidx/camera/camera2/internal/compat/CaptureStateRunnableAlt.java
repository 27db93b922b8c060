/*
 * Holds a target and a resource so that run(), called later on whatever executor receives it,
 * forwards them to a session-ready or a device-closed notify method chosen by kind.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class CaptureStateRunnableAlt implements Runnable {
    /**
     * Final, so the same branch runs on every call to run().
     */
    public final int kind;
    public final Object target;
    public final AutoCloseable resource;

    public CaptureStateRunnableAlt(Object target, AutoCloseable resource, int kind) {
        this.kind = kind;
        this.target = target;
        this.resource = resource;
    }

    // kind 0 dispatches to a capture session state wrapper, any other kind to a camera device state wrapper.
    @Override
    public final void run() {
        int localK = this.kind;
        AutoCloseable localA = this.resource;
        Object localT = this.target;
        // The casts happen inside the branch, so a wrong wrapper type fails with
        // ClassCastException only when run() executes, not at construction.
        switch (localK) {
            case 0:
                CameraCaptureSessionCompat.StateCallbackExecutorWrapper.notifyReady((CameraCaptureSessionCompat.StateCallbackExecutorWrapper) localT,
                        (CameraCaptureSession) localA);
                return;
            default:
                CameraDeviceCompat.StateCallbackExecutorWrapper.notifyClosed((CameraDeviceCompat.StateCallbackExecutorWrapper) localT,
                        (CameraDevice) localA);
                return;
        }
    }
}
