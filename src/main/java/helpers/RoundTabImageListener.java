package helpers;

import callbacks.ShareCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eauto.co.in.MainActivity;
import eauto.co.in.R;

/**
 * Listens to the image loader for the round tab's icon. A failed load leaves ic_circle on the
 * button; a ready one is already in place, tinted by processConfig.
 */
public final class RoundTabImageListener implements ShareCallback {
    public final FloatingActionButton roundButton;

    /**
     * Only the button is kept; the activity and the kind are not used.
     */
    public RoundTabImageListener(MainActivity activity, FloatingActionButton roundButton, int kind) {
        this.roundButton = roundButton;
    }

    @Override
    public void resetIcon() {
        // Puts ic_circle back in place of whatever the failed load left.
        roundButton.setImageResource(R.drawable.ic_circle);
    }

    @Override
    public void scheduleAction() {
    }
}
