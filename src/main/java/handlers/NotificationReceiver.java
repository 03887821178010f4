package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eauto.co.in.MainActivity;

/**
 * Receives the "dhirnotification" broadcast sent when a notification is stored, and refreshes
 * the notification sheet and the badge.
 */
public final class NotificationReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public NotificationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast triggers a full refresh, whatever the intent holds.
        activity.refreshNotifications();
    }
}
