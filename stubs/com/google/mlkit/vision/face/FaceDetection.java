package com.google.mlkit.vision.face;

/** Stand-in for ML Kit's FaceDetection entry point: hands out the FaceDetector stand-in. */
public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }

    public static FaceDetector getClient() {
        return new FaceDetector(new FaceDetectorOptions.Builder().build());
    }
}
