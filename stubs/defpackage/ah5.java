package defpackage;

import com.google.android.play.core.install.model.AppUpdateType;

/** Stand-in for the in-app update library's update modes, as Play's app-update types. */
public enum ah5 {
    IMMEDIATE(AppUpdateType.IMMEDIATE);

    public final int type;

    ah5(int type) {
        this.type = type;
    }
}
