package defpackage;

import android.app.Activity;
import android.content.DialogInterface;

/** The update dialog's Update button: opens the app's store page. */
public class UpdateClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateDialog.openStorePage(activity);
    }
}
