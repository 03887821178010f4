package app.bridge;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dialog.DialogBuilder;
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
                final MainActivity mainActivity = activity;
                BottomSheetBehavior behavior = mainActivity.notifSheetBehavior;
                if (behavior.state == 3 && mainActivity.bottomSheetBehavior.state == 4) {
                    mainActivity.notifSheetBehavior.setState(5);
                }
                if (mainActivity.bottomSheetBehavior.state == 3) {
                    mainActivity.bottomSheetBehavior.setState(4);
                    break;
                } else {
                    mainActivity.bottomSheetBehavior.setState(3);
                }
                break;
            case 1:
                final MainActivity mainActivity2 = activity;
                BottomSheetBehavior behavior2 = mainActivity2.bottomSheetBehavior;
                if (behavior2.state == 3 && mainActivity2.notifSheetBehavior.state == 5) {
                    mainActivity2.bottomSheetBehavior.setState(4);
                }
                if (mainActivity2.notifSheetBehavior.state == 3) {
                    mainActivity2.notifSheetBehavior.setState(5);
                    break;
                } else {
                    mainActivity2.notifSheetBehavior.setState(3);
                }
                break;
            case 2:
                activity.dhirView.loadUrl(activity.config.getHomepage() + "contact");
                break;
            case 3:
                activity.dhirView.loadUrl(activity.config.getHomepage());
                break;
            default:
                final DialogBuilder builder = new DialogBuilder(activity);
                builder.setTitle("Mark all notifications as read");
                builder.setMessage("Do you want to mark all notifications as read?");
                builder.setPositiveButton("Yes", new MarkReadClickListener(this, 1));
                builder.setNegativeButton("No", new MarkReadClickListener(this, 0));
                builder.show();
        }
    }
}
