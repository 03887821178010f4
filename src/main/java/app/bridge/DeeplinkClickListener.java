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
        this.holder.activity.startActivity(new Intent(this.holder.activity, MainActivity.class).setAction("deeplink").putExtra("burl", this.entry.url));
        this.holder.activity.notificationSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.holder.activity.database.markNotificationRead(this.entry.id);
        this.entry.read = true;
        int position = this.source.getAdapterPosition();
        this.holder.notifyItemChanged(position);
    }
}
