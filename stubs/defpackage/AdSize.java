package defpackage;

/** Stand-in for the ad service's banner sizes. */
public enum AdSize {
    SMART_BANNER
}
