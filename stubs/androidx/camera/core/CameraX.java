package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the camera library's entry point (the old camera API it comes from is not served,
 * and there is no camera device here). Binding hands the preview its output at once.
 */
public class CameraX {

    /** Which camera a use case runs on. */
    public enum LensFacing {
        FRONT, BACK
    }

    /** Unbinds every use case; each bind here starts afresh, so nothing is held between calls. */
    public static void unbindAll() {
    }

    public static void bindToLifecycle(LifecycleOwner owner, Preview preview, ImageCapture capture) {
        preview.start();
    }
}
