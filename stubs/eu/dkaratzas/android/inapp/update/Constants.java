package eu.dkaratzas.android.inapp.update;

import com.google.android.play.core.install.model.AppUpdateType;

/** Stand-in for the in-app update library's constants. */
public class Constants {

    /** The update modes, as Play's app-update types. */
    public enum UpdateMode {
        IMMEDIATE(AppUpdateType.IMMEDIATE);

        public final int type;

        UpdateMode(int type) {
            this.type = type;
        }
    }
}
