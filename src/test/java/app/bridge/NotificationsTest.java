/*
 * Drives the push-notification flow end to end on a Robolectric MainActivity: messages go into
 * PushService, which stores them, posts system notifications and updates the tab badge, and the
 * notification sheet lists them. Each test starts Firebase through its init provider, builds the
 * activity and lets the main looper run. Helpers push messages, open the sheet to read a row, and
 * read the badge, a row's colour or a notification's tap intent. Unread rows are grey 0xFFCFCFCF
 * and read rows white 0xFFFFFFFF. The stored unread count is read back through activity.database.
 * After each test the Firebase instances are cleared so the next setup can initialise them again.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import eauto.co.in.MainActivity;
import eauto.co.in.PushService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private MainActivity activity;

    @Before
    public void start() {
        // what the app's process start does on a device: Robolectric runs no manifest provider
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "eauto.co.in.firebaseinitprovider");
        // Built only after Firebase is set up, because setup() runs the activity's create path.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    @After
    public void stop() {
        // Without clearing, the default FirebaseApp from this test would still exist when the next
        // test's provider starts.
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Advances the main looper by two seconds of virtual time so posted and delayed UI work, such
     * as the fading of a row's unread mark, has run before the assertions.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void push(String title, String url) {
        push(title, url, null);
    }

    private void push(String title, String url, String image) {
        // The body is always the title plus "!", which the row assertions rely on.
        RemoteMessage.Builder message = new RemoteMessage.Builder("x").addData("title", title).addData("body", title + "!");
        if (url != null) message.addData("url", url);
        if (image != null) message.addData("image", image);
        // Calls onMessageReceived directly on a newly created service instead of going through
        // Firebase delivery.
        Robolectric.setupService(PushService.class).onMessageReceived(message.build());
        settle();
    }

    /** Opens the sheet through the notif tab and returns the row at this position. */
    private NotificationViewHolder openRow(int position) {
        // Clicking the tab is what opens the sheet and fills the recycler view, so rows are only
        // found after this and settle().
        activity.notificationTab.tabButton.performClick();
        settle();
        return (NotificationViewHolder) activity.binding.notifrecyclerview.findViewHolderForAdapterPosition(position);
    }

    private String badge() {
        // Returns the badge text, or null while the badge is hidden.
        return activity.notificationTab.badge.getVisibility() == View.VISIBLE ? activity.notificationTab.badge.getText().toString() : null;
    }

    private static int color(NotificationViewHolder row) {
        return row.container.getCardBackgroundColor().getDefaultColor();
    }

    /** The tap intent of the system notification with this id. */
    private Intent tapIntent(int id) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        // The saved intent is the one wrapped by the notification's PendingIntent, that is, what a
        // tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushIsStoredNotifiedAndListedUnread() {
        push("Sale", "https://eauto.co.in/sale");
        push("News", "https://eauto.co.in/news");
        // each notification keeps its own link and id
        for (int id = 1; id <= 2; id++) {
            Intent tap = tapIntent(id);
            assertEquals("deeplink", tap.getAction());
            assertEquals(id == 1 ? "https://eauto.co.in/sale" : "https://eauto.co.in/news", tap.getStringExtra("burl"));
            // The id is passed on as a string extra, not an int.
            assertEquals("" + id, tap.getStringExtra("notificationid"));
        }
        assertEquals("2", badge());
        // Row 0 is News, the later push, so the list puts the newest first.
        NotificationViewHolder row = openRow(0);
        assertEquals("News", row.titleView.getText().toString());
        assertEquals("News!", row.bodyView.getText().toString());
        // A row that has not been opened keeps the grey unread colour.
        assertEquals(0xFFCFCFCF, color(row));
        assertEquals(View.GONE, activity.binding.notificationErrorView.getVisibility());
        // one shown without an id is shown too, under a number of its own
        new AppServiceAdapter(activity, 0).showPromoNotification("Promo", "Promo!", "https://eauto.co.in/promo", null, null);
        assertEquals(3, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void notificationsStoredBeforeStartAreListedWhenTheSheetOpens() {
        push("Sale", "https://eauto.co.in/sale");
        push("News", "https://eauto.co.in/news");
        // the app starts from a tap on Sale's system notification, which marks Sale read
        activity = Robolectric.buildActivity(MainActivity.class, tapIntent(1)).setup().get();
        settle();
        // News is still first and unread, and Sale below it is white because the tap intent marked
        // it read.
        assertEquals("News", openRow(0).titleView.getText().toString());
        assertEquals(0xFFCFCFCF, color((NotificationViewHolder) activity.binding.notifrecyclerview.findViewHolderForAdapterPosition(0)));
        assertEquals(0xFFFFFFFF, color((NotificationViewHolder) activity.binding.notifrecyclerview.findViewHolderForAdapterPosition(1)));
        assertEquals(View.GONE, activity.binding.notificationErrorView.getVisibility());
    }

    @Test
    public void tappingALinkedRowOpensItAndMarksItRead() {
        push("Sale", "https://eauto.co.in/sale");
        NotificationViewHolder row = openRow(0);
        // A row with a link is clickable; the tap starts MainActivity again with the deeplink
        // action and the row's link.
        row.container.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("deeplink", opened.getAction());
        assertEquals("https://eauto.co.in/sale", opened.getStringExtra("burl"));
        settle();
        // After the tap the sheet's behaviour reports state 5 instead of the open state.
        assertEquals(5, activity.notificationSheetBehavior.getState());
        // Opening the linked row marked it read, so no unread notifications remain.
        assertEquals(0, activity.database.getNotificationCount());
        assertEquals(0xFFFFFFFF, color((NotificationViewHolder) activity.binding.notifrecyclerview.findViewHolderForAdapterPosition(0)));
    }

    @Test
    public void markAllReadAsksFirst() {
        push("Sale", "https://eauto.co.in/sale");
        push("News", "https://eauto.co.in/news");
        activity.binding.clearAllNotificationButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("2", badge());
        activity.binding.clearAllNotificationButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(badge());
        assertEquals(0, activity.database.getNotificationCount());
    }

    @Test
    public void rowWithoutLinkOrImageHasNoFrameAndIsReadOnceSeen() {
        // Pushed first, so the picture row ends up at position 1 under the note.
        push("Picture", "https://eauto.co.in/p", "http://127.0.0.1:1/p.png");
        // Empty strings are added to the message as a link and an image, yet the row is treated as
        // having neither.
        push("Note", "", "");
        NotificationViewHolder row = openRow(0);
        // The image frame is hidden, not removed, for a row with no image.
        assertEquals(View.INVISIBLE, ((View) row.imageView.getParent()).getVisibility());
        // A row without a link cannot be tapped, so it is marked read by being seen instead.
        assertFalse(row.container.isClickable());
        NotificationViewHolder pictureRow = (NotificationViewHolder) activity.binding.notifrecyclerview.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, ((View) pictureRow.imageView.getParent()).getVisibility());
        settle();
        // the row without a link is read once its mark has faded; the picture row waits for a tap
        assertEquals(1, activity.database.getNotificationCount());
        assertEquals("1", badge());
    }

    @Test
    public void pageBridgeSubscribesPostsAndUnsubscribes() {
        // The page reaches this bridge through the JavaScript interface registered under
        // "dhirapp".
        NotificationJsBridge bridge = (NotificationJsBridge) shadowOf(activity.webView).getJavascriptInterface("dhirapp");
        // Unsubscribing first makes the later setting checks independent of any topic stored
        // during activity start.
        bridge.unsubscribeForNotif();
        settle();
        bridge.subscribeForNotif("offers");
        settle();
        // The topic is kept in the settings table under "notiftopic".
        assertEquals("offers", activity.database.findSetting("notiftopic"));
        bridge.unsubscribeForNotif();
        settle();
        assertNull(activity.database.findSetting("notiftopic"));

        // The four-argument form posts a notification from the page with the given title, body,
        // link and id, and stores it like a push.
        bridge.subscribeForNotif("Hi", "From the page", "https://eauto.co.in/hi", "42");
        settle();
        // The page's id string "42" becomes the system notification id, and is also kept as the
        // notificationid extra.
        Intent tap = tapIntent(42);
        assertEquals("https://eauto.co.in/hi", tap.getStringExtra("burl"));
        assertEquals("42", tap.getStringExtra("notificationid"));
        assertEquals("1", badge());
        assertEquals("Hi", openRow(0).titleView.getText().toString());
    }
}
