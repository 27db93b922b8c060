/*
 * Packs a target, a resource and an int into a Runnable so that a later run() forwards them to one
 * of two static notify methods. This lets the capture-abort or device-error event be posted to an
 * executor instead of being handled inline.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class CaptureCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final AutoCloseable resource;
    /**
     * Passed unchanged as the int argument of whichever notify method run() selects.
     */
    public final int index;

    public CaptureCallbackRunnable(Object target, AutoCloseable resource, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.resource = resource;
        this.index = index;
    }

    // kind 0 dispatches to a capture callback wrapper, any other kind to a camera device state wrapper.
    @Override
    public final void run() {
        // Fields are copied to locals and then cast to the types the chosen branch needs. If the
        // kind and the target's wrapper type disagree, a ClassCastException is thrown.
        int localK = this.kind;
        int localI = this.index;
        AutoCloseable localA = this.resource;
        Object localT = this.target;
        switch (localK) {
            case 0:
                CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper.notifyCaptureSequenceAborted((CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper) localT,
                        (CameraCaptureSession) localA, localI);
                return;
            default:
                CameraDeviceCompat.StateCallbackExecutorWrapper.notifyError((CameraDeviceCompat.StateCallbackExecutorWrapper) localT,
                        (CameraDevice) localA, localI);
                return;
        }
    }
}
