package defpackage;

import android.graphics.SurfaceTexture;

/** Stand-in for the camera library's preview use case: it hands its listener a SurfaceTexture. */
public class u7 {
    private final v7 config;
    private d listener;

    public u7(v7 config) {
        this.config = config;
    }

    public void F(d listener) {
        this.listener = listener;
    }

    void start() {
        SurfaceTexture texture = new SurfaceTexture(0);
        if (config.resolution != null) {
            texture.setDefaultBufferSize(config.resolution.getWidth(), config.resolution.getHeight());
        }
        if (listener != null) {
            listener.a(new e(texture));
        }
    }

    public interface d {
        void a(e output);
    }

    /** The preview's output. */
    public static class e {
        private final SurfaceTexture texture;

        e(SurfaceTexture texture) {
            this.texture = texture;
        }

        public SurfaceTexture c() {
            return texture;
        }
    }
}
