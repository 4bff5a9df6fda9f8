package androidx.camera.core;

import android.graphics.SurfaceTexture;

/** Stand-in for the camera library's preview use case: it hands its listener a SurfaceTexture. */
public class Preview {
    private final PreviewConfig config;
    private OnPreviewOutputUpdateListener listener;

    public Preview(PreviewConfig config) {
        this.config = config;
    }

    public void setOnPreviewOutputUpdateListener(OnPreviewOutputUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The listener gets a new SurfaceTexture on texture name 0, which no camera frame fills, and
     * aspect ratio and lens facing are ignored; in the library, a real camera feeds the preview.
     */
    void start() {
        SurfaceTexture texture = new SurfaceTexture(0);
        if (config.resolution != null) {
            texture.setDefaultBufferSize(config.resolution.getWidth(), config.resolution.getHeight());
        }
        if (listener != null) {
            listener.onUpdated(new PreviewOutput(texture));
        }
    }

    public interface OnPreviewOutputUpdateListener {
        void onUpdated(PreviewOutput output);
    }

    /** The preview's output. */
    public static class PreviewOutput {
        private final SurfaceTexture texture;

        PreviewOutput(SurfaceTexture texture) {
            this.texture = texture;
        }

        public SurfaceTexture getSurfaceTexture() {
            return texture;
        }
    }
}
