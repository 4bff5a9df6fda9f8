/*
 * Only keeps the builder's values; nothing reads them for a capture, as ImageCapture here takes no
 * picture.
 */
package androidx.camera.core;

/** Stand-in for the camera library's still-capture settings. */
public class ImageCaptureConfig {
    final ImageCapture.CaptureMode captureMode;
    final CameraX.LensFacing lensFacing;
    final int targetRotation;

    ImageCaptureConfig(Builder builder) {
        captureMode = builder.captureMode;
        lensFacing = builder.lensFacing;
        targetRotation = builder.targetRotation;
    }

    public static class Builder {
        private ImageCapture.CaptureMode captureMode = ImageCapture.CaptureMode.MIN_LATENCY;
        private CameraX.LensFacing lensFacing = CameraX.LensFacing.BACK;
        private int targetRotation;

        public Builder setCaptureMode(ImageCapture.CaptureMode captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public Builder setTargetRotation(int targetRotation) {
            this.targetRotation = targetRotation;
            return this;
        }

        public ImageCaptureConfig build() {
            return new ImageCaptureConfig(this);
        }
    }
}
