package defpackage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's sized banners. No ad network is reachable here, so the container
 * stays empty and takes no room.
 */
public class BannerAdHelper {

    public BannerAdHelper(Activity activity) {
    }

    public void loadBanner(ViewGroup container, AdSize size) {
        container.setVisibility(View.GONE);
    }

    public void attach(View container, BannerSize size) {
        container.setVisibility(View.GONE);
    }

    public void bind(View container, BannerSize size) {
        container.setVisibility(View.GONE);
    }
}
