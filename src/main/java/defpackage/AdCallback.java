package defpackage;

/** What an interstitial reports once it is over; callers override the cases they lead on from. */
public class AdCallback {
    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailed() {
    }
}
