/*
 * Dialog button handler that, in mode 1, asks for external storage write permission with request
 * code 101 from the activity hosting the view. In any other mode the click does nothing.
 */
package app.bridge;

import android.app.Activity;
import android.content.DialogInterface;

import eauto.co.in.DhirView;

import androidx.core.app.ActivityCompat;

public final class DialogPermissionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DhirView view;

    public DialogPermissionListener(DhirView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            // The view's context must be an Activity, or the cast throws.
            ActivityCompat.requestPermissions((Activity) view.getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
        }
    }
}
