package androidx.activity;

import android.util.Log;

import app.bridge.NotificationJsBridge;
import app.bridge.ShareMenuAction;

import com.google.firebase.messaging.FirebaseMessaging;

import eauto.co.in.MainActivity;

/**
 * The app's own Runnables, one per kind: 20 redraws the loading logo a second after it is
 * ready (ShareMenuAction), 21 undoes the topic subscription a page made through the JS bridge.
 */
public final class UiRunnable implements Runnable {
    /**
     * Only 20 is special. Every other value runs the topic undo, and target's class must match the
     * kind or the cast throws.
     */
    public final int kind;
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            // For kind 20, target must be a ShareMenuAction.
            case 20:
                ((ShareMenuAction) target).activity.binding.spinnerLogo.invalidate();
                break;
            default:
                MainActivity activity = ((NotificationJsBridge) target).activity;
                String topic = activity.database.findSetting("notiftopic");
                // Without a stored topic, nothing is unsubscribed and no row is deleted.
                if (topic == null) {
                    break;
                }
                try {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                    Log.d("logevent", "unsubscribed from: " + topic);
                } catch (Exception e) {
                    // A thrown exception is only printed. The setting row below is deleted either
                    // way.
                    e.printStackTrace();
                }
                activity.database.sqlDatabase.delete("SETTINGS", "KEY=?", new String[]{"notiftopic"});
                break;
        }
    }
}
