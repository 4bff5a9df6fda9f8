/*
 * Reports whether the device has a connected network, by asking the platform ConnectivityManager
 * for the active network.
 */
package defpackage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker {

    /** True when there is an active, connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
