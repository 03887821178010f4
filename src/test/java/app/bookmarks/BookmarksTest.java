/*
 * Drives MainActivity's menu sheet under Robolectric. Rows are found by title in menuPanel's
 * combined items, their views are built through the list's adapter, and taps go through
 * performItemClick. Saving loads a page, sets its favicon on the shadow web view and taps the save
 * row; the BOOKMARKS table is then read directly to check the stored PNG. The other tests cover
 * opening a saved page, removal by long press with a confirm dialog, sharing and rating, reading
 * started activities from the activity's shadow.
 */
package app.bookmarks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import eauto.co.in.MainActivity;
import widgets.BookmarkListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    // Robolectric's web view reports the loaded URL as the page title too.
    private static final String PAGE = "https://eauto.co.in/page";
    private static final String OTHER = "https://eauto.co.in/other";
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create, start and resume. The loop then drains every activity started during
        // launch, so later getNextStartedActivity calls see only what a test triggers.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /**
     * Returns the index of the first row with this title, or -1. Because saved pages are titled
     * with their URL, a URL finds its bookmark row.
     */
    private int row(String title) {
        for (int i = 0; i < activity.menuPanel.combinedItems.size(); i++) {
            if (title.equals(activity.menuPanel.combinedItems.get(i).title)) return i;
        }
        return -1;
    }

    private View view(int position) {
        BookmarkListView list = activity.menuPanel.listView;
        // Each call builds a fresh view from the adapter, with no view to recycle, so it shows the
        // row's current label.
        return list.getExpandableListAdapter().getGroupView(position, false, null, list);
    }

    private String label(BookmarkGroup group) {
        View row = view(activity.menuPanel.combinedItems.indexOf(group));
        // The row's second child is taken as its text label, so the test depends on that child
        // order.
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    private void tap(String title) {
        int position = row(title);
        assertTrue(title, position >= 0);
        activity.menuPanel.listView.performItemClick(view(position), position, position);
    }

    private void save(String url, Bitmap favicon) {
        activity.webView.loadUrl(url);
        shadowOf(activity.webView).setFavicon(favicon);
        // The save row's label changes with the page's state, so it is read at the time of the tap
        // rather than hard-coded.
        tap(label(activity.saveItem));
    }

    private byte[] savedIcon(String url) {
        // Reads the table directly, not through the activity. A null result means no row exists
        // for the URL, and the title column is checked to equal the URL.
        Cursor c = activity.database.sqlDatabase.query("BOOKMARKS", new String[]{"TITLE", "FAVICON"}, "URL=?", new String[]{url}, null, null, null);
        try {
            if (!c.moveToFirst()) return null;
            assertEquals(url, c.getString(0));
            return c.getBlob(1);
        } finally {
            c.close();
        }
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Stored icons are compared as PNG bytes, so the expected bitmap is encoded the same way.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Intent sent() {
        // The started intent carries the actual send intent under EXTRA_INTENT, as a chooser does.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void saveStoresThePageWithItsIconOrTheDefaultAndUnsaveRemovesIt() {
        // The default bitmap is captured first, to show later that saving a page without a favicon
        // does not replace it.
        Bitmap fallback = activity.defaultBitmap;
        Bitmap favicon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        save(PAGE, favicon);
        assertArrayEquals(png(favicon), savedIcon(PAGE));
        assertEquals("Unsave this page", label(activity.saveItem));
        tap("Unsave this page");
        assertEquals(null, savedIcon(PAGE));
        assertEquals("Save this page", label(activity.saveItem));
        // A page without a favicon gets the default icon, not the last page's favicon.
        save(OTHER, null);
        assertSame(fallback, activity.defaultBitmap);
        assertArrayEquals(png(fallback), savedIcon(OTHER));
    }

    @Test
    public void savedPageIsListedAndATapLoadsIt() {
        save(PAGE, null);
        // Loading another page first means the URL check below can only pass if the tap loaded the
        // saved page.
        activity.webView.loadUrl(OTHER);
        tap(PAGE);
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void longPressAsksThenNoKeepsAndYesRemoves() {
        save(PAGE, null);
        // The negative button comes first: the bookmark must survive it, so the positive pass
        // still has a row to remove.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            int position = row(PAGE);
            BookmarkListView list = activity.menuPanel.listView;
            assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, view(position), position, position));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            // Idling the main looper lets the work from the dialog click finish before the table
            // and the list are checked.
            shadowOf(Looper.getMainLooper()).idle();
            boolean kept = button == DialogInterface.BUTTON_NEGATIVE;
            assertEquals(kept, savedIcon(PAGE) != null);
            assertEquals(kept, row(PAGE) >= 0);
        }
    }

    @Test
    public void shareSendsTheAppLinkAndTheCurrentPage() {
        tap("Share " + activity.appName);
        Intent send = sent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The app-share text must contain the store page link built from this package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.webView.loadUrl(PAGE);
        tap("Share current page");
        send = sent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateFallsBackToTheWebLinkWhenNoStoreAppAnswers() {
        // With checkActivities on, startActivity fails for an intent that nothing resolves. Only
        // the web link is given a resolver, so the store app intent gets no answer and the
        // activity must fall back to the web link.
        shadowOf(activity.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        tap("Rate " + activity.appName);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
