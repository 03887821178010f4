/*
 * Drives MainActivity under Robolectric and checks how links are routed, how back presses and
 * outside touches close the bottom sheets, how the error view appears and clears, how deeplink
 * intents either load in the WebView or open outside the app, and how a notification id marks its
 * database row read. Every test calls start, which stores the controller so later intents reach
 * the same running activity. settle advances the paused main looper so posted work and animations
 * finish before assertions. nextViewUrl consumes the started-activity queue, so each external open
 * is counted once.
 */
package eauto.co.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.bridge.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Homepage the activity loads when the intent carries no deeplink; the error and deeplink
     * tests compare against it.
     */
    private static final String HOME = "https://eauto.co.in/";
    /**
     * Replaced by each start call; the newIntent tests need it to deliver further intents to the
     * activity that start created.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(Intent intent) {
        // setup runs the activity through create, start, resume and visible before the looper is
        // settled.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    private static void settle() {
        // Runs every main-thread task due within two seconds of simulated time, such as delayed
        // sheet state changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Intent deeplink(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("deeplink").putExtra("burl", url);
    }

    /** The next ACTION_VIEW started since the last call (other started activities are skipped). */
    private static String nextViewUrl() {
        Intent i;
        // Drains started activities until the first ACTION_VIEW and returns its data; anything
        // started before it is dropped, and null means no view intent was queued.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i.getDataString();
        }
        return null;
    }

    private static String lastLoaded(MainActivity a) {
        // Only the URL passed to loadUrl counts; a reload leaves it unchanged.
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    @Test
    public void linksStayInsideGoOutsideOrAreRefused() {
        MainActivity a = start(null);
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // A subdomain of the home host returns false, so the WebView loads it itself and nothing
        // is started.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://shop.eauto.co.in/cart"));
        assertNull(nextViewUrl());
        // The home domain appears only in the path here; the host is example.com, so the link goes
        // to an outside app.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://example.com/eauto.co.in"));
        assertEquals("https://example.com/eauto.co.in", nextViewUrl());
        // This login-error URL is consumed (true) but opens nothing, so the queue stays empty.
        assertTrue(client.shouldOverrideUrlLoading(a.webView,
                "https://m.facebook.com/oauth/error/?error_code=PLATFORM__LOGIN_DISABLED_FROM_WEBVIEW"));
        assertNull(nextViewUrl());
    }

    @Test
    public void backClosesSheetThenGoesBackThenAsksToExit() {
        MainActivity a = start(null);
        // Setting 3 opens the sheet; back is expected to leave the notification sheet at 5 and the
        // menu sheet at 4.
        a.notificationSheetBehavior.setState(3);
        settle();
        a.onBackPressed();
        settle();
        assertEquals(5, a.notificationSheetBehavior.getState());
        a.menuSheetBehavior.setState(3);
        settle();
        a.onBackPressed();
        settle();
        assertEquals(4, a.menuSheetBehavior.getState());
        // Both back presses were used up by the sheets, so the WebView history was not touched.
        assertEquals(0, shadowOf(a.webView).getGoBackInvocations());

        // With no sheet open and history available, back calls goBack exactly once.
        shadowOf(a.webView).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());

        shadowOf(a.webView).setCanGoBack(false);
        // With no history, back shows a confirm dialog: the negative button keeps the activity
        // running and the positive button finishes it.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void touchOutsideAnOpenSheetClosesIt() {
        MainActivity a = start(null);
        a.menuSheetBehavior.setState(3);
        settle();
        long now = SystemClock.uptimeMillis();
        // A down event at pixel (1,1), in the top-left corner, is expected to fall outside the
        // sheet and collapse it to 4.
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle();
        assertEquals(4, a.menuSheetBehavior.getState());
    }

    @Test
    public void errorShowsErrorViewTryAgainReloadsAndSuccessHidesIt() {
        MainActivity a = start(null);
        // Calls the WebView's own listener directly with a name-resolution failure for the
        // homepage.
        a.webView.listener.onError(-2, "net::ERR_NAME_NOT_RESOLVED", HOME);
        assertEquals(View.VISIBLE, a.binding.errorView.getVisibility());
        assertEquals(View.GONE, a.binding.overlayLogo.getVisibility());
        // Try again triggers exactly one reload.
        a.binding.tryagainButton.performClick();
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        // the page then loads (the shadow's reload loads nothing): its start shows the loading
        // overlay, its end hides the overlay and the error view
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, HOME, null);
        assertEquals(View.VISIBLE, a.binding.overlayLogo.getVisibility());
        client.onPageFinished(a.webView, HOME);
        assertEquals(View.GONE, a.binding.overlayLogo.getVisibility());
        assertEquals(View.GONE, a.binding.errorView.getVisibility());
    }

    @Test
    public void deeplinksAtStart() {
        // An in-domain link without a scheme gets https and loads in the WebView, with no outside
        // activity started.
        assertEquals("https://eauto.co.in/offers", lastLoaded(start(deeplink("eauto.co.in/offers"))));
        assertNull(nextViewUrl());
        // An off-domain deeplink at start is opened outside, while the WebView still loads the
        // homepage behind it.
        MainActivity a = start(deeplink("https://example.com/deal"));
        assertEquals("https://example.com/deal", nextViewUrl());
        assertEquals(HOME, lastLoaded(a));
        // with no app to open the link the homepage still loads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // checkActivities(true) makes startActivity throw when nothing resolves the intent; the
        // activity must survive this and still load HOME.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(HOME, lastLoaded(start(deeplink("https://example.com/deal"))));
    }

    @Test
    public void deeplinksThroughNewIntent() {
        MainActivity a = start(null);
        // newIntent delivers the deeplink to the running instance, which loads the in-domain page.
        controller.newIntent(deeplink("https://eauto.co.in/news"));
        assertEquals("https://eauto.co.in/news", lastLoaded(a));
        // An off-domain link given by newIntent opens outside and, unlike at start, leaves the
        // current page as it is.
        controller.newIntent(deeplink("example.com/deal"));
        assertEquals("https://example.com/deal", nextViewUrl());
        assertEquals("https://eauto.co.in/news", lastLoaded(a));
        // with no app to open the link the page stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        controller.newIntent(deeplink("example.com/deal"));
        assertEquals("https://eauto.co.in/news", lastLoaded(a));
    }

    @Test
    public void notificationIdMarksThatRowRead() {
        // Opens the database the activity uses, so rows inserted here exist before the activity
        // starts.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        long first = insertUnread(db, "first");
        long second = insertUnread(db, "second");
        // The id is sent as a String extra, not a long.
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notificationid", "" + first));
        // Only the row with the matching id turns to 1; the other row stays unread.
        assertEquals(1, read(db, first));
        assertEquals(0, read(db, second));
        controller.newIntent(new Intent().putExtra("notificationid", "" + second));
        assertEquals(1, read(db, second));
    }

    private static long insertUnread(SQLiteDatabase db, String title) {
        ContentValues row = new ContentValues();
        row.put("TITLE", title);
        row.put("READ", 0);
        // The returned row id is the value read later looks up in the ID column.
        return db.insert("NOTIFICATIONS", null, row);
    }

    private static int read(SQLiteDatabase db, long id) {
        // Returns the READ flag for one row: 0 unread, 1 read.
        Cursor c = db.rawQuery("SELECT READ FROM NOTIFICATIONS WHERE ID=?", new String[]{"" + id});
        c.moveToFirst();
        int r = c.getInt(0);
        c.close();
        return r;
    }
}
