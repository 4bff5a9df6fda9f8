package defpackage;

import android.app.Activity;
import android.content.DialogInterface;

/** The update dialog's Cancel button: closes the dialog. */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
