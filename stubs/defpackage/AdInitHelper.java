package defpackage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's banner loader. No ad network is reachable here, so no ad ever
 * loads: the container is left empty and takes no room.
 */
public class AdInitHelper {
    private View container;

    public AdInitHelper(Activity activity) {
    }

    public void setAdContainer(ViewGroup container) {
        bind(container);
    }

    public void setContainer(View container) {
        bind(container);
    }

    public void bind(View container) {
        this.container = container;
    }

    public void loadAd() {
        load();
    }

    public void load() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
