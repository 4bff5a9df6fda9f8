/*
 * Only keeps the builder's values; aspect ratio and resolution stay null unless set, and the lens
 * defaults to BACK.
 */
package androidx.camera.core;

import android.util.Rational;
import android.util.Size;

/** Stand-in for the camera library's preview settings. */
public class PreviewConfig {
    final Rational aspectRatio;
    final Size resolution;
    final CameraX.LensFacing lensFacing;

    PreviewConfig(Builder builder) {
        aspectRatio = builder.aspectRatio;
        resolution = builder.resolution;
        lensFacing = builder.lensFacing;
    }

    public static class Builder {
        private Rational aspectRatio;
        private Size resolution;
        private CameraX.LensFacing lensFacing = CameraX.LensFacing.BACK;

        public Builder setTargetAspectRatio(Rational aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public PreviewConfig build() {
            return new PreviewConfig(this);
        }
    }
}
