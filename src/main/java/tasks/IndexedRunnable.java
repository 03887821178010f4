package tasks;

import app.bridge.NotificationJsBridge;

import com.google.firebase.messaging.FirebaseMessaging;

import eauto.co.in.MainActivity;

import helpers.TopicSubscribeListener;

/**
 * Kind 7: subscribes to the topic a page names through the JS bridge and remembers it, so that
 * unsubscribeForNotif() can undo it.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String value;

    public IndexedRunnable(int kind, Object target, String value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // target must be a NotificationJsBridge. Any other object throws ClassCastException here,
        // outside the try.
        MainActivity activity = ((NotificationJsBridge) target).activity;
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(value).addOnCompleteListener(new TopicSubscribeListener(activity, value, 17));
            // Saved as soon as the request is sent, without waiting for the subscription to
            // complete.
            activity.saveSetting("notiftopic", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
