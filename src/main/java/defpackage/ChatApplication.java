/*
 * Initialises PrefsHelper with the application when the process starts, before any screen is
 * created.
 */
package defpackage;

import android.app.Application;

public class ChatApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsHelper.init(this);
    }
}
