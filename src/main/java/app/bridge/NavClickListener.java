/*
 * Click handler for new-tab screen buttons. Action 0 finishes the activity directly, and any other
 * value goes through onBackPressed so normal back handling applies.
 */
package app.bridge;

import android.view.View;

import eauto.co.in.NewtabActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final NewtabActivity activity;

    public NavClickListener(NewtabActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.action != 0) {
            this.activity.onBackPressed();
        } else {
            this.activity.finish();
        }
    }
}
