package app.bridge;

import android.view.View;

import widgets.NavTab;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eauto.co.in.MainActivity;

/**
 * One callback per sheet. Kind selects the overlay and tab it drives, and any kind other than 0 is
 * treated as the notification sheet.
 */
public final class ActivityBinding extends BottomSheetBehavior.BottomSheetCallback {

    public final int kind;
    public final MainActivity activity;

    public ActivityBinding(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Kind 0 follows the menu sheet, kind 1 the notification sheet: the tab is active while its
    // sheet is expanded, and the overlay shows while the sheet is not closed.
    @Override
    public void onStateChanged(View sheet, int newState) {
        boolean closed = newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN;
        View overlay = kind == 0 ? activity.binding.menuoverlay : activity.binding.notifoverlay;
        overlay.setVisibility(closed ? View.GONE : View.VISIBLE);
        NavTab tab = kind == 0 ? activity.menuTab : activity.notificationTab;
        // Dragging and settling states leave the tab as it was, so the tab changes only on a
        // settled open or closed state.
        if (tab != null && (closed || newState == BottomSheetBehavior.STATE_EXPANDED)) {
            tab.setActive(!closed);
        }
        if (kind == 1 && newState == BottomSheetBehavior.STATE_EXPANDED) activity.refreshNotifications();
    }

    // The overlay fades in as the sheet rises: the menu sheet slides from collapsed (0) to
    // expanded (1), the notification sheet from hidden (-1) to expanded (1).
    @Override
    public void onSlide(View sheet, float slideOffset) {
        if (kind == 0) {
            activity.binding.menuoverlay.setAlpha(Math.max(0F, slideOffset));
        } else {
            // Maps -1..1 onto 0..1, so an offset of 0 gives alpha 0.5.
            activity.binding.notifoverlay.setAlpha((slideOffset + 1F) / 2F);
        }
    }
}
