package defpackage;

/** Stand-in for the camera library's still-capture settings. */
public class c7 {
    final b7.p captureMode;
    final g6.d lensFacing;
    final int targetRotation;

    c7(a builder) {
        captureMode = builder.captureMode;
        lensFacing = builder.lensFacing;
        targetRotation = builder.targetRotation;
    }

    public static class a {
        private b7.p captureMode = b7.p.MIN_LATENCY;
        private g6.d lensFacing = g6.d.BACK;
        private int targetRotation;

        public a e(b7.p captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public a j(g6.d lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public a p(int targetRotation) {
            this.targetRotation = targetRotation;
            return this;
        }

        public c7 build() {
            return new c7(this);
        }
    }
}
