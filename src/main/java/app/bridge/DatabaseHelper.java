/*
 * Creates the app's SQLite database, database.db, at schema version 2 with three tables: key-value
 * settings, bookmarks with favicon blobs, and notifications with a read flag. An upgrade drops all
 * three tables and recreates them, so every stored row is lost.
 */
package app.bridge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "database.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table SETTINGS( ID integer primary key autoincrement,KEY  text,VALUE text); ");
        db.execSQL("create table BOOKMARKS( ID integer primary key autoincrement,URL  text,TITLE text,FAVICON blob); ");
        // READ holds 0 or 1 as an integer, since SQLite has no boolean column type.
        db.execSQL("create table NOTIFICATIONS( ID integer primary key autoincrement,TITLE text, BODY text , URL  text, IMAGE text , READ integer); ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TaskDBAdapter", "Upgrading from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS BOOKMARKS");
        db.execSQL("DROP TABLE IF EXISTS SETTINGS");
        db.execSQL("DROP TABLE IF EXISTS NOTIFICATIONS");
        onCreate(db);
    }
}
