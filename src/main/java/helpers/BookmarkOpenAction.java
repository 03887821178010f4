package helpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import actions.ActionCallback;
import eauto.co.in.MainActivity;

/**
 * Opens a saved page in the web view and lowers the menu sheet again.
 */
public final class BookmarkOpenAction implements ActionCallback {
    public final MainActivity activity;
    public final String url;

    /**
     * The kind is accepted but not stored.
     */
    public BookmarkOpenAction(MainActivity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
        // The sheet is collapsed, not hidden, so it stays on screen.
        activity.menuSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
