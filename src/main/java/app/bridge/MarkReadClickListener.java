package app.bridge;

import android.content.ContentValues;
import android.content.DialogInterface;

/**
 * The buttons of the "mark all notifications as read" dialog: kind 1 (Yes) marks every
 * notification read and refreshes the sheet and badge, kind 0 (No) cancels.
 */
public final class MarkReadClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BottomSheetClickListener listener;

    public MarkReadClickListener(BottomSheetClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 1 behaves as No.
        switch (kind) {
            case 1:
                ContentValues values = new ContentValues();
                values.put("READ", 1);
                // A null where clause updates every row, including rows already read.
                listener.activity.database.sqlDatabase.update("NOTIFICATIONS", values, null, null);
                // The refresh comes after the update, so the sheet and badge show the new state.
                listener.activity.refreshNotifications();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
