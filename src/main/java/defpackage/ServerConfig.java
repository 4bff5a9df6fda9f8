package defpackage;

/**
 * Where the call server is. The system property "hkrtc.server" points runs and tests at another
 * host, such as the stand-in on this machine.
 */
public class ServerConfig {
    public static final String BASE_URL = System.getProperty("hkrtc.server", "https://server.example");
    public static final String PATH_PREFIX = "/random";
}
