package defpackage;

import android.app.Activity;

/**
 * Stand-in for the ad service's interstitials. No ad network is reachable here, so every show
 * reports a failed ad at once, which each caller turns into its next step.
 */
public class InterstitialAdHelper {

    public InterstitialAdHelper(Activity activity) {
    }

    public void show(AdCallback callback) {
        callback.onAdFailed();
    }
}
