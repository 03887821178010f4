package app.bridge;

import android.webkit.ValueCallback;

import app.webview.WebViewCallback;

/**
 * Sets target.loading to whether the evaluated script returned a value.
 */
public final class ValueCallbackHandler implements ValueCallback<String> {

    public final WebViewCallback target;

    public ValueCallbackHandler(WebViewCallback target) {
        this.target = target;
    }

    @Override
    public void onReceiveValue(String value) {
        // The script result arrives as the text "null" when nothing was returned
        boolean hasValue = !value.equalsIgnoreCase("null");
        target.loading = hasValue;
    }
}
