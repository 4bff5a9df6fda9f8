package defpackage;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's screens. Every form comes down to startIntent, which finishes the current screen
 * when asked to.
 */
public class ActivityNavigator {

    public static void startIntent(Activity activity, Intent intent, boolean finishCurrent) {
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void open(Activity activity, Class<?> target) {
        open(activity, target, false);
    }

    public static void open(Activity activity, Class<?> target, boolean finishCurrent) {
        startIntent(activity, new Intent(activity, target), finishCurrent);
    }
}
