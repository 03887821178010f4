/*
 * Checks that upgrading the app database drops and recreates its SETTINGS, BOOKMARKS and
 * NOTIFICATIONS tables: a row is stored, onUpgrade runs, and every table must then exist and be
 * empty.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void upgradeRecreatesTheThreeTables() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("URL", "https://eauto.co.in/");
        // A bookmark row is stored first so that an upgrade which kept the old table would leave
        // one row behind.
        db.insert("BOOKMARKS", null, row);
        // Versions 1 to 2 are passed directly; the helper's own version check is not involved.
        helper.onUpgrade(db, 1, 2);
        for (String table : new String[]{"SETTINGS", "BOOKMARKS", "NOTIFICATIONS"}) {
            // Querying a table that the upgrade failed to recreate would throw here, so each query
            // also proves the table exists.
            Cursor c = db.query(table, null, null, null, null, null, null);
            assertEquals(table, 0, c.getCount());
            c.close();
        }
    }
}
