package defpackage;

import android.util.Rational;
import android.util.Size;

/** Stand-in for the camera library's preview settings. */
public class v7 {
    final Rational aspectRatio;
    final Size resolution;
    final g6.d lensFacing;

    v7(a builder) {
        aspectRatio = builder.aspectRatio;
        resolution = builder.resolution;
        lensFacing = builder.lensFacing;
    }

    public static class a {
        private Rational aspectRatio;
        private Size resolution;
        private g6.d lensFacing = g6.d.BACK;

        public a l(Rational aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public a o(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public a h(g6.d lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public v7 build() {
            return new v7(this);
        }
    }
}
