package app.bridge;

import android.webkit.ValueCallback;

import state.ValueHolder;

public final class ValueCallbackHandler implements ValueCallback<String> {

    public final ValueHolder target;

    public ValueCallbackHandler(ValueHolder target) {
        this.target = target;
    }

    @Override
    public void onReceiveValue(String value) {
        // The script result arrives as the text "null" when nothing was returned
        boolean z = !value.equalsIgnoreCase("null");
        target.hasValue = z;
    }
}
