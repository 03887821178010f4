/*
 * Handles a tap on a notification row. It opens MainActivity with the deeplink action and the
 * entry's URL, then hides the notification bottom sheet. It then marks the entry read both in the
 * database and on the in-memory item, and redraws the row so it shows as read.
 */
package app.bridge;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eauto.co.in.MainActivity;

public final class DeeplinkClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationItem entry;
    public final NotificationViewHolder source;

    public DeeplinkClickListener(NotificationAdapter adapter, NotificationItem notificationItem, NotificationViewHolder notificationViewHolder) {
        this.adapter = adapter;
        this.entry = notificationItem;
        this.source = notificationViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, MainActivity.class).setAction("deeplink").putExtra("burl", this.entry.url));
        this.adapter.activity.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.adapter.activity.database.markNotificationRead(this.entry.id);
        this.entry.read = true;
        // The position is read from the holder at click time, because the row may have moved since
        // it was bound.
        int position = this.source.getAdapterPosition();
        this.adapter.notifyItemChanged(position);
    }
}
