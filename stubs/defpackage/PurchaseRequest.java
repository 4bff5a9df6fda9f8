package defpackage;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for store billing. Once the interstitial is over, the remove-ads purchase is asked of
 * the store; no store is reachable here, so it answers unpaid and the user is told so.
 */
public class PurchaseRequest extends AdCallback {
    private final Activity activity;

    public PurchaseRequest(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        requestPurchase();
    }

    @Override
    public void onAdDismissed() {
        requestPurchase();
    }

    @Override
    public void onAdFailed() {
        requestPurchase();
    }

    private void requestPurchase() {
        String answer = isPaid() ? "Ads removed." : "The purchase did not go through.";
        Toast.makeText(activity, answer, Toast.LENGTH_SHORT).show();
    }

    /** The store's answer for the remove-ads purchase: unpaid, as no store is here. */
    protected boolean isPaid() {
        return false;
    }
}
