package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import actions.ActionCallback;
import eauto.co.in.MainActivity;
import storage.Bookmark;
import tasks.SubscribeCallback;
import tasks.SubscribeResult;

import java.io.ByteArrayOutputStream;

public final class BookmarkRateAction implements ActionCallback, SubscribeCallback {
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
                final MainActivity mainActivity = activity;
                if (mainActivity.bookmarked) {
                    String[] whereArgs = new String[1];
                    whereArgs[0] = mainActivity.dhirView.getUrl();
                    ((SQLiteDatabase) mainActivity.database.db).delete("BOOKMARKS", "URL=?", whereArgs);
                    mainActivity.refreshBookmarkState();
                    break;
                }
                try {
                    Bitmap icon = mainActivity.dhirView.getFavicon();
                    if (icon == null) {
                        icon = mainActivity.defaultIcon;
                    }
                    mainActivity.defaultIcon = icon;
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    mainActivity.defaultIcon.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] icon2 = bos.toByteArray();
                    Bookmark bookmarkHelper = mainActivity.database;
                    final String url = mainActivity.dhirView.getUrl();
                    final String title = mainActivity.dhirView.getTitle();
                    if (bookmarkHelper.findByUrl(url) != null) {
                        final String[] whereArgs3 = new String[1];
                        whereArgs3[0] = url;
                        ((SQLiteDatabase) bookmarkHelper.db).delete("BOOKMARKS", "URL=?", whereArgs3);
                    }
                    final ContentValues values = new ContentValues();
                    values.put("URL", url);
                    values.put("TITLE", title);
                    values.put("FAVICON", icon2);
                    ((SQLiteDatabase) bookmarkHelper.db).insert("BOOKMARKS", null, values);

                    mainActivity.refreshBookmarkState();
                    Toast.makeText(mainActivity.getBaseContext(), "Page saved, Long press to remove.", 1).show();

                } catch (Exception ignored) {
                }
                break;
            default:
                Uri uri = Uri.parse("market://details?id=" + activity.getBaseContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                int flagsVal = Build.VERSION.SDK_INT >= 21 ?
                        Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        : Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                goToMarket.addFlags(flagsVal);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getBaseContext().getPackageName())));
                }

        }
    }

    @Override
    public void onSubscribed(final SubscribeResult subscribeResult) {
        Log.d("logevent", subscribeResult.isSuccessful() ? "subscribed successfully as: all" : "failed to subscribe");
    }
}
