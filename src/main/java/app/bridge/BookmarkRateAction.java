/*
 * Carries out one of two menu actions picked by the action code: 0 toggles a bookmark for the page
 * in the activity's web view, and any other code opens the app's store listing. A bookmark is a
 * BOOKMARKS row keyed by URL that holds the title and a PNG of the page icon, and each change ends
 * with refreshBookmarkState. The class also acts as a task completion listener that only logs
 * whether a subscription succeeded.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import actions.ActionCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import eauto.co.in.MainActivity;
import helpers.Bookmark;

import java.io.ByteArrayOutputStream;

public final class BookmarkRateAction implements ActionCallback, OnCompleteListener<Void> {
    public final int action;
    public final MainActivity activity;

    public BookmarkRateAction(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Which way the toggle goes depends on the activity's isBookmarked flag, not on a
                // fresh database query; removal deletes every row whose URL equals the current
                // one.
                if (activity.isBookmarked) {
                    String[] whereArgs = new String[1];
                    whereArgs[0] = activity.webView.getUrl();
                    activity.database.sqlDatabase.delete("BOOKMARKS", "URL=?", whereArgs);
                    activity.refreshBookmarkState();
                    break;
                }
                // Any exception while reading the page or writing the row is caught and dropped,
                // so no toast appears and the bookmark state is not refreshed.
                try {
                    Bitmap icon = activity.webView.getFavicon();
                    // The web view has no favicon until the page supplies one, so defaultBitmap
                    // keeps compress from running on null.
                    if (icon == null) {
                        icon = activity.defaultBitmap;
                    }
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 does not change the bytes.
                    icon.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] iconBytes = bos.toByteArray();
                    Bookmark bookmarkHelper = activity.database;
                    final String url = activity.webView.getUrl();
                    final String title = activity.webView.getTitle();
                    // Any existing row for the same URL is dropped before the insert, so saving a
                    // page twice still leaves a single row from this path.
                    if (bookmarkHelper.findBookmark(url) != null) {
                        final String[] whereArgs = new String[1];
                        whereArgs[0] = url;
                        bookmarkHelper.sqlDatabase.delete("BOOKMARKS", "URL=?", whereArgs);
                    }
                    final ContentValues values = new ContentValues();
                    values.put("URL", url);
                    values.put("TITLE", title);
                    values.put("FAVICON", iconBytes);
                    bookmarkHelper.sqlDatabase.insert("BOOKMARKS", null, values);

                    activity.refreshBookmarkState();
                    Toast.makeText(activity.getBaseContext(), "Page saved, Long press to remove.", Toast.LENGTH_LONG).show();

                } catch (Exception ignored) {
                }
                break;
            default:
                Uri uri = Uri.parse("market://details?id=" + activity.getBaseContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older systems get just
                // no-history and multiple-task; no-history keeps the store page off the back
                // stack.
                int flagsVal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        : Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                goToMarket.addFlags(flagsVal);
                // If nothing on the device handles the market scheme, ActivityNotFoundException is
                // thrown and the same listing is opened as an http store link instead.
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getBaseContext().getPackageName())));
                }

        }
    }

    @Override
    public void onComplete(final Task<Void> task) {
        Log.d("logevent", task.isSuccessful() ? "subscribed successfully as: all" : "failed to subscribe");
    }
}
