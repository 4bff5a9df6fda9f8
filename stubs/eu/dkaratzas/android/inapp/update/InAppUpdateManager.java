package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for the in-app update helper library (not served). It hands on to Play's app-update:
 * asks for the update info and starts the update flow in the chosen mode when one is available.
 */
public class InAppUpdateManager {
    private final Activity activity;
    private final int requestCode;
    private boolean resumeUpdates;
    private Constants.UpdateMode mode = Constants.UpdateMode.IMMEDIATE;

    private InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    /** Whether an update already under way is taken up again. */
    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    /** Checks for an update and starts its flow, whose result comes back under requestCode. */
    public void checkForAppUpdate() {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            boolean available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(mode.type);
            boolean underWay = resumeUpdates
                    && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
            if (available || underWay) {
                try {
                    manager.startUpdateFlowForResult(info, mode.type, activity, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
