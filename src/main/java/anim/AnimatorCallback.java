/*
 * Marks a notification row read once an animation on it ends: the stored row, the in-memory item
 * and then the badge are updated, in that order.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.bridge.NotificationAdapter;
import app.bridge.NotificationItem;
import app.bridge.NotificationViewHolder;

/**
 * Kind 2: when the read indicator of an unread row without a link has faded, the row is read.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final NotificationAdapter adapter;
    public final NotificationItem item;
    public final NotificationViewHolder holder;

    public AnimatorCallback(NotificationAdapter adapter, NotificationItem item, NotificationViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The database is written before the item's flag, so the row stays read even if this
        // screen is rebuilt from storage.
        adapter.activity.database.markNotificationRead(item.id);
        item.read = true;
        adapter.activity.updateNotificationBadge();
    }
}
