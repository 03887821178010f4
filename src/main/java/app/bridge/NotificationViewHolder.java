/*
 * Looks up the card's container, title, body, image and read indicator by ID once, when the holder
 * is built, so NotificationAdapter can rebind them directly. findViewById also matches the root
 * view, so container may be the card itself.
 */
package app.bridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import eauto.co.in.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder{
    public final TextView titleView;
    public final TextView bodyView;
    public final ImageView imageView;
    public final CardView container;
    public final View readIndicator;
    public NotificationViewHolder(CardView itemView){
        super(itemView);
        container=itemView.findViewById(R.id.notification_container);
        titleView=itemView.findViewById(R.id.notification_title);
        bodyView=itemView.findViewById(R.id.notification_body);
        imageView=itemView.findViewById(R.id.notification_image);
        readIndicator=itemView.findViewById(R.id.read_identifier);
    }
}
