/*
 * Handles taps on bottom bar buttons, with index choosing the action: 0 toggles the menu sheet, 1
 * toggles the notification sheet, 2 loads the homepage plus "contact", 3 loads the homepage, and
 * any other index asks for confirmation before marking all notifications read. Before a sheet
 * toggles, the other sheet is put away if it alone is open, so the two are not expanded together.
 */
package app.bridge;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.appcompat.app.AlertDialog;

import eauto.co.in.MainActivity;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public BottomSheetClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // Example: with the notification sheet expanded and the menu collapsed, a tap on
                // the menu first hides the notification sheet, then expands the menu because its
                // state is not expanded.
                if (activity.notificationSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && activity.menuSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                // Only STATE_EXPANDED counts as open; collapsed, dragging or settling all lead to
                // an expand.
                if (activity.menuSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.menuSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    break;
                } else {
                    activity.menuSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case 1:
                if (activity.menuSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && activity.notificationSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    activity.menuSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                if (activity.notificationSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    break;
                } else {
                    activity.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case 2:
                // The path is appended to the homepage string as is, with no separator added.
                activity.webView.loadUrl(activity.config.getHomepage() + "contact");
                break;
            case 3:
                activity.webView.loadUrl(activity.config.getHomepage());
                break;
            default:
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Mark all notifications as read");
                builder.setMessage("Do you want to mark all notifications as read?");
                // Both buttons use MarkReadClickListener, told apart by 1 for Yes and 0 for No.
                builder.setPositiveButton("Yes", new MarkReadClickListener(this, 1));
                builder.setNegativeButton("No", new MarkReadClickListener(this, 0));
                builder.show();
        }
    }
}
