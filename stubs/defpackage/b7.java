package defpackage;

/** Stand-in for the camera library's still-capture use case; no picture is taken here. */
public class b7 {
    final c7 config;

    public b7(c7 config) {
        this.config = config;
    }

    public enum p {
        MIN_LATENCY
    }
}
