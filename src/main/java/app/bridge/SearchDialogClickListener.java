/*
 * Search button handler that loads the tab URL with the URI-encoded query appended; for example,
 * "red shoes" becomes "red%20shoes".
 */
package app.bridge;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

public final class SearchDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchClickListener parent;
    public final EditText input;

    public SearchDialogClickListener(SearchClickListener listener, EditText edit) {
        parent = listener;
        input = edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.webView.loadUrl(parent.tab.getUrl() + Uri.encode(input.getText().toString()));
    }
}
