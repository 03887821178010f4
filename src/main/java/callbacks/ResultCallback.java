package callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Answer of the permission launcher; kind 22 is MainActivity's notification permission request,
 * to which nothing else reacts.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Only logs the answer. A refused permission changes nothing else and is not asked for
        // again.
        Log.d("logevent", "onActivityResult: notification permission granted: " + granted);
    }
}
