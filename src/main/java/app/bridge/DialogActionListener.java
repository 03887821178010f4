/*
 * Dialog button handler in which kind selects the effect: 0 and 4 do nothing, 1 runs
 * MainActivity.invokeBackPressed, 2 stores firstlaunch as true, 3 stores it as false and finishes
 * the activity, and any other kind asks for fine and coarse location.
 */
package app.bridge;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import eauto.co.in.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public DialogActionListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                break;
            case 1:
                MainActivity.invokeBackPressed(activity);
                break;
            case 2:
                activity.prefsEditor.putBoolean("firstlaunch", true);
                activity.prefsEditor.apply();
                return;
            case 4:
                return;
            case 3:
                activity.prefsEditor.putBoolean("firstlaunch", false);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so finishing right after still keeps the value.
                activity.prefsEditor.apply();
                activity.finish();
                break;
            default:
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1);
        }
    }
}
