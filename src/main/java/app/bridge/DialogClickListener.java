/*
 * Dialog button handler: kind 0 does nothing, kind 1 deletes the BOOKMARKS rows for a bookmark's
 * URL and refreshes the activity's bookmark state, and any other kind cancels the dialog.
 */
package app.bridge;

import android.content.DialogInterface;

import eauto.co.in.MainActivity;
import helpers.Bookmark;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object data;

    public DialogClickListener(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                break;
            case 1:
                // Kind 1 requires data to be a Bookmark whose activity is a MainActivity, or the
                // casts throw.
                Bookmark bookmark = (Bookmark) data;
                MainActivity activity = (MainActivity) bookmark.activity;
                final String[] whereArgs = new String[1];
                whereArgs[0] = bookmark.url;
                activity.database.sqlDatabase.delete("BOOKMARKS", "URL=?", whereArgs);
                activity.refreshBookmarkState();
                break;
            default:
                dialog.cancel();
        }
    }
}
