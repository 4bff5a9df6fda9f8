package defpackage;

/** Stand-in for the ad service's banner sizes, as the newer screens name them. */
public enum BannerSize {
    SMART_BANNER
}
