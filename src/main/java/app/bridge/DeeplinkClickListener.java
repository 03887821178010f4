package app.bridge;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eauto.co.in.MainActivity;

public final class DeeplinkClickListener implements View.OnClickListener {
    public final NotificationAdapter holder;
    public final NotificationItem entry;
    public final NotificationViewHolder source;

    public DeeplinkClickListener(NotificationAdapter holder, NotificationItem notificationItem, NotificationViewHolder notificationViewHolder) {
        this.holder = holder;
        this.entry = notificationItem;
        this.source = notificationViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationAdapter holder1 = this.holder;
        holder1.activity.startActivity(new Intent(holder1.activity, MainActivity.class).setAction("deeplink").putExtra("burl", this.entry.url));
        holder1.activity.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        holder1.activity.database.markNotificationRead(this.entry.id);
        this.entry.read = true;
        int position = this.source.getAdapterPosition();
        holder1.notifyItemChanged(position);
    }
}
