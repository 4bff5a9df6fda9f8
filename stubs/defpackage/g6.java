package defpackage;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the camera library's entry point (the old camera API it comes from is not served,
 * and there is no camera device here). Binding hands the preview its output at once.
 */
public class g6 {

    /** Which camera a use case runs on. */
    public enum d {
        FRONT, BACK
    }

    /** Unbinds every use case; each bind here starts afresh, so nothing is held between calls. */
    public static void r() {
    }

    public static void b(LifecycleOwner owner, u7 preview, b7 capture) {
        preview.start();
    }
}
