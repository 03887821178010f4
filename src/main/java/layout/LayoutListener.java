package layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import eauto.co.in.MainActivity;

/**
 * Kind 4: watches MainActivity's root for the soft keyboard. While the keyboard takes the lower
 * part of the window the bottom bar and its spacer are hidden; afterwards they follow the
 * config's navigationbar again. Runs on every layout pass, so it only changes what differs.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final MainActivity activity;

    public LayoutListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.binding.rootLayout;
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int total = root.getRootView().getHeight();
        // The keyboard counts as open when more than a quarter of the root height is covered. On a
        // 2000 px root, that is a visible height under 1500 px. A zero-height frame counts as
        // closed.
        boolean keyboardOpen = visible.height() > 0 && total - visible.height() > total / 4;
        int visibility = !keyboardOpen && activity.config.isNavigationbarVisible() ? View.VISIBLE : View.GONE;
        // Compared first, so layout passes that change nothing set no visibility and cause no
        // further layout.
        if (activity.binding.bottomsheet.getVisibility() != visibility) {
            activity.binding.bottomsheet.setVisibility(visibility);
            activity.binding.bottomnavspace.setVisibility(visibility);
        }
    }
}
