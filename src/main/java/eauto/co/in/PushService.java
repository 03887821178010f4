package eauto.co.in;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.bridge.AppServiceAdapter;
import app.bridge.DatabaseHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives pushes from Firebase Cloud Messaging: each one is stored in NOTIFICATIONS, shown as a
 * system notification and announced with the "dhirnotification" broadcast.
 */
public class PushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Keys missing from the push come back null and are passed on as null.
        Map<String, String> data = message.getData();
        String title = data.get("title");
        String body = data.get("body");
        String url = data.get("url");
        String image = data.get("image");
        post(this, null, title, body, url, image);
    }

    /**
     * Stores a notification (unread; under the given id, or a new one when id is null), shows it
     * and sends the broadcast an open MainActivity refreshes on. A missing link or image is stored
     * as null, so that the sheet shows the row without a link or image frame.
     */
    public static void post(Context context, String id, String title, String body, String url, String image) {
        // An empty link or image is treated like a missing one.
        if (url != null && url.isEmpty()) url = null;
        if (image != null && image.isEmpty()) image = null;
        ContentValues values = new ContentValues();
        // With no id the database assigns one, and the row id returned by insert then names the
        // shown notification.
        if (id != null) values.put("ID", id);
        values.put("TITLE", title);
        values.put("BODY", body);
        values.put("URL", url);
        values.put("IMAGE", image);
        values.put("READ", 0);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        // insert returns -1 when it fails. The notification is still shown and announced, then
        // under the id "-1".
        long rowId = db.insert("NOTIFICATIONS", null, values);
        db.close();
        new AppServiceAdapter(context, 0).showPromoNotification(title, body, url, image, id != null ? id : String.valueOf(rowId));
        // setPackage keeps the broadcast inside this app; NotificationReceiver refreshes the sheet
        // when it arrives.
        context.sendBroadcast(new Intent("dhirnotification").setPackage(context.getPackageName()));
    }
}
