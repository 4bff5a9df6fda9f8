package androidx.camera.core;

/** Stand-in for the camera library's still-capture use case; no picture is taken here. */
public class ImageCapture {
    final ImageCaptureConfig config;

    public ImageCapture(ImageCaptureConfig config) {
        this.config = config;
    }

    public enum CaptureMode {
        MIN_LATENCY
    }
}
