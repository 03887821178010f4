/*
 * Submits the search from the keyboard and dismisses the dialog, loading the same URL as the
 * Search button.
 */
package app.bridge;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchClickListener parent;
    public final EditText input;
    public final AlertDialog dialog;

    public SearchEditorActionListener(SearchClickListener listener, EditText edit, AlertDialog dlg) {
        parent = listener;
        input = edit;
        dialog = dlg;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, Done, or an Enter key-down count as submit; event may be null for IME actions,
        // so it is read only after a null check.
        if (((actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // Shift+Enter does not submit; returning false then leaves the key to the default
            // handling.
            if (event == null || !event.isShiftPressed()) {
                parent.activity.webView.loadUrl(parent.tab.getUrl() + Uri.encode(input.getText().toString()));
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }
}
