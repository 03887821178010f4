/*
 * Checks MainActivity's bottom bar under Robolectric with the config the activity starts with. The
 * bar must hold five tab views in equal slots. Link tabs load their URL and become active, the
 * search tab submits its URL plus a query, and the menu and notification tabs toggle their bottom
 * sheets. A round button loads its link, and tabs whose URLs lie outside the allowed domains start
 * an ACTION_VIEW intent instead of loading in the web view.
 */
package app.bookmarks;

import widgets.NavTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eauto.co.in.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private void settle() {
        // Advances the main looper by two seconds so that posted and delayed work runs before the
        // next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String lastUrl() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * Link tabs are matched by their view, not by index, because linkTabs holds only link tabs
     * while tabViews holds every bar view. A null result means that slot is not a link tab.
     */
    private NavTab tab(int position) {
        for (Object item : activity.linkTabs.items) {
            if (((NavTab) item).getView() == activity.tabViews.get(position)) {
                return (NavTab) item;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first EditText, used to reach the search dialog's field without
     * depending on its layout.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void everyTabTypeGivesOneBarViewSideBySide() {
        RecyclerView bar = activity.binding.bottombarRecyclerview;
        assertEquals(5, activity.tabViews.size());
        assertEquals(5, bar.getChildCount());
        // Integer division gives each slot's width, and slot i must start at i times that width.
        // For example, a bar width of 1080 gives 216, so slot 3 starts at 648.
        int share = bar.getWidth() / 5;
        assertTrue(share > 0);
        for (int i = 0; i < 5; i++) {
            View slot = bar.getChildAt(i);
            assertEquals(i * share, slot.getLeft());
            assertEquals(share, slot.getWidth());
            // Each slot wraps its tab view as the slot's first child.
            assertEquals(activity.tabViews.get(i), ((ViewGroup) slot).getChildAt(0));
        }
        // Position 2 is the round tab, shown as a floating action button.
        assertTrue(activity.tabViews.get(2) instanceof FloatingActionButton);
    }

    @Test
    public void linkTabLoadsItsUrlAndBecomesActive() {
        NavTab home = tab(0);
        // Marking a different URL first makes home inactive, so only the click can make it active
        // again.
        activity.linkTabs.update("https://eauto.co.in/elsewhere");
        assertFalse(home.active);
        home.tabButton.performClick();
        assertEquals("https://eauto.co.in/", lastUrl());
        assertTrue(home.active);
        assertEquals(View.VISIBLE, activity.binding.overlayLogo.getVisibility());
    }

    @Test
    public void searchSubmitsTabUrlPlusQueryByButtonAndByKeyboard() {
        // The clickable part of the search tab is the first child of its bar view.
        View searchTab = ((ViewGroup) activity.tabViews.get(1)).getChildAt(0);
        searchTab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findInput(dialog.getWindow().getDecorView()).setText("bike");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The query is appended to the tab's URL as the s parameter, so the query bike ends in
        // ?s=bike.
        assertEquals("https://eauto.co.in/?s=bike", lastUrl());

        searchTab.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findInput(dialog.getWindow().getDecorView());
        input.setText("car");
        // The keyboard's search action submits as well. It is checked without settling, and the
        // dialog must close.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://eauto.co.in/?s=car", lastUrl());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuAndNotifTabsOpenAndCloseTheirSheets() {
        BottomSheetBehavior menu = activity.menuSheetBehavior;
        BottomSheetBehavior notif = activity.notificationSheetBehavior;
        activity.menuTab.tabButton.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, menu.getState());
        assertTrue(activity.menuTab.active);
        assertEquals(View.VISIBLE, activity.binding.menuoverlay.getVisibility());
        // Opening the notification sheet closes the menu sheet.
        activity.notificationTab.tabButton.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, notif.getState());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, menu.getState());
        assertTrue(activity.notificationTab.active);
        assertFalse(activity.menuTab.active);
        assertEquals(View.GONE, activity.binding.menuoverlay.getVisibility());
        // A second tap on the open notification tab hides its sheet completely. The menu sheet
        // instead closes back to collapsed, as the last two taps show.
        activity.notificationTab.tabButton.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, notif.getState());
        assertFalse(activity.notificationTab.active);
        assertEquals(View.GONE, activity.binding.notifoverlay.getVisibility());
        activity.menuTab.tabButton.performClick();
        settle();
        activity.menuTab.tabButton.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, menu.getState());
        assertFalse(activity.menuTab.active);
    }

    @Test
    public void roundButtonLoadsItsLink() {
        ((View) activity.tabViews.get(2)).performClick();
        assertEquals("https://eauto.co.in/book", lastUrl());
    }

    @Test
    public void tabsOutsideTheAllowedDomainsGoToActionView() {
        // A config with two tabs outside the allowed domain. Their image values, "none" and empty,
        // take the hidden-image and empty-image paths.
        activity.processConfig(AppUtils.parseConfig("{\"alloweddomains\": [\"eauto.co.in\"], \"navigationbar\": true, \"tabs\": ["
                + "{\"type\": \"link\", \"title\": \"Shop\", \"url\": \"https://shop.example/\", \"image\": \"none\"},"
                + "{\"type\": \"round\", \"url\": \"https://maps.example/\", \"image\": \"\"}]}"));
        settle();
        // The URL loaded before the taps is kept, to prove that the taps leave the web view alone.
        String loaded = lastUrl();
        // Clearing the queue of started activities lets the next two reads return exactly the
        // intents from the two taps.
        shadowOf(activity).clearNextStartedActivities();
        tab(0).tabButton.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        ((View) activity.tabViews.get(1)).performClick();
        Intent round = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://shop.example/"), link.getData());
        assertEquals(Intent.ACTION_VIEW, round.getAction());
        assertEquals(Uri.parse("https://maps.example/"), round.getData());
        assertEquals(loaded, lastUrl());
    }
}
