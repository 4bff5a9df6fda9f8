package defpackage;

import android.app.Activity;

/** Stand-in for the ad service's consent form: none is needed here, so the app goes on at once. */
public class ConsentChecker {

    public static void check(Activity activity, NextScreenCallback callback) {
        callback.onNext();
    }
}
