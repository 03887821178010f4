package listeners;

import android.app.Activity;
import android.view.View;

import onboarding.OnboardController;

/**
 * The onboarding screen's skip button: while skipping is enabled it records in the "alexonboard"
 * preferences that the intro was skipped, starts the intent given to the controller and closes the
 * intro.
 */
public final class SkipListener implements View.OnClickListener {
    public final int kind;
    public final OnboardController controller;

    public SkipListener(int kind, OnboardController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // A disabled skip ignores the click entirely: nothing is stored, started or finished.
        if (!this.controller.skipEnabled) {
            return;
        }
        // Stored before anything else, so the skip is recorded even when no intent is set or the
        // context is not an Activity.
        this.controller.prefsEditor.putBoolean("skipped", true).apply();
        if (this.controller.intent != null) {
            this.controller.context.startActivity(this.controller.intent);
        }
        // Only an Activity context can be finished; any other context is left open.
        if (this.controller.context instanceof Activity) {
            ((Activity) this.controller.context).finish();
        }
    }
}
