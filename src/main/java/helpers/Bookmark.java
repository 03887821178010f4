package helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.bridge.DatabaseHelper;

/**
 * One class in two roles, told apart by the trailing kind the callers pass. Kind 28 wraps the
 * app's database (DatabaseHelper); its owner opens sqlDatabase after construction. Kind 29 is a
 * saved page: the activity that listed it, its title and its url.
 */
public final class Bookmark {
    public final Context activity;
    public final String title;
    public final String url;
    public final DatabaseHelper openHelper;
    public SQLiteDatabase sqlDatabase;

    /**
     * The database form: title and url stay null, and sqlDatabase must be opened before any query
     * below.
     */
    public Bookmark(Context context, int kind) {
        this.activity = context;
        this.title = null;
        this.url = null;
        this.openHelper = new DatabaseHelper(context);
    }

    /**
     * The saved-page form has no helper and sqlDatabase stays null, so the query methods are not
     * for it.
     */
    public Bookmark(Context activity, String title, String url, int kind) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.openHelper = null;
    }

    /**
     * The saved page with this url, or null when the page is not saved.
     */
    public final Bookmark findBookmark(String url) {
        // The url is bound as an argument, so any characters in it are matched literally.
        Cursor cursor = sqlDatabase.query("BOOKMARKS", new String[]{"TITLE"}, "URL=?", new String[]{url}, null, null, null);
        try {
            // If the url was saved more than once, only the first row found is used.
            return cursor.moveToFirst() ? new Bookmark(activity, cursor.getString(0), url, 29) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The value stored under this key, or null when there is none.
     */
    public final String findSetting(String key) {
        Cursor cursor = sqlDatabase.query("SETTINGS", new String[]{"VALUE"}, "KEY=?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The number of unread notifications.
     */
    public final int getNotificationCount() {
        // Counts rows whose READ is 0, the value post stores. The long count is cast to int.
        return (int) DatabaseUtils.queryNumEntries(sqlDatabase, "NOTIFICATIONS", "READ=?", new String[]{"0"});
    }

    public final void markNotificationRead(String id) {
        ContentValues values = new ContentValues();
        values.put("READ", 1);
        // Marks every row with this id. An unknown id changes nothing.
        sqlDatabase.update("NOTIFICATIONS", values, "ID=?", new String[]{id});
    }
}
