/*
 * Shows NotificationItems as cards in a RecyclerView, inflating item_notificationlist for each
 * holder and resetting every view on each bind, so recycled cards keep no stale state. Items with
 * a url become raised, clickable cards handled by a DeeplinkClickListener. Items without one are
 * flat and unclickable, and if unread their read indicator is faded out with an AnimatorCallback
 * attached. Unread items are drawn on grey, read ones on white.
 */
package app.bridge;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import anim.AnimatorCallback;

import eauto.co.in.MainActivity;
import eauto.co.in.R;

import com.bumptech.glide.Glide;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NotificationItem> items;
    public final MainActivity activity;
    public int maxPosition=0;//highest position among the unread items shown so far

    public NotificationAdapter(MainActivity activity,ArrayList<NotificationItem> items) {
        this.items = items;
        this.activity=activity;
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NotificationViewHolder viewHolder =(NotificationViewHolder)holder;
        final NotificationItem item = items.get(position);
        viewHolder.titleView.setText(item.title);
        viewHolder.bodyView.setText(item.body);
        // Both the image and its parent are set in each branch, because a recycled holder may
        // still carry another item's visibility.
        if(item.imageUrl!=null){
            ((View)viewHolder.imageView.getParent()).setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(item.imageUrl).placeholder(R.drawable.icon).circleCrop().into(viewHolder.imageView);
        }else{
            // INVISIBLE rather than GONE keeps the image's space, so cards with and without images
            // share one layout.
            viewHolder.imageView.setVisibility(View.INVISIBLE);
            ((View)viewHolder.imageView.getParent()).setVisibility(View.INVISIBLE);
        }
        // Read items get #ffffff; unread items get #cfcfcf.
        String bgColor="#ffffff";
        if (!item.read) {
             bgColor="#cfcfcf";
        }
        viewHolder.container.setCardBackgroundColor(Color.parseColor(bgColor));
        // Linked cards get 3 dp of elevation, converted to pixels by AppUtils.dpToPx.
        if(item.url!=null){
            viewHolder.container.setClickable(true);
            viewHolder.container.setCardElevation(AppUtils.dpToPx(activity, 3));
            viewHolder.container.setOnClickListener(new DeeplinkClickListener(this, item, viewHolder));
        }else{
            viewHolder.container.setCardElevation(0);
            if(!item.read){
                // Only unread items without a url reach this update, and maxPosition only ever
                // grows.
                if(viewHolder.getAdapterPosition() > maxPosition){maxPosition=viewHolder.getAdapterPosition();}
                // The indicator is reset to 0.9 alpha on every bind, so a recycled card replays
                // the fade instead of staying hidden.
                viewHolder.readIndicator.setAlpha(0.9f);
                // A 500 ms fade from 0.9 to 0; the AnimatorCallback of kind 2 runs when the fade
                // ends.
                viewHolder.readIndicator.animate().alpha(0f)
                        .setDuration(500)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AnimatorCallback(this,item,viewHolder,2));
            }
            // Clearing the listener and clickability keeps a recycled card from still opening the
            // previous item's link.
            viewHolder.container.setOnClickListener(null);
            viewHolder.container.setClickable(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can add the view itself.
        View itemView= activity.getLayoutInflater().inflate(R.layout.item_notificationlist,parent,false);
        // every view the holder needs has to be present in the layout
        int missingId = R.id.notification_body;
        // Checks run in the order body, image, title, read indicator, and the first one missing is
        // reported; e.g. a layout without a title throws a NullPointerException naming
        // notification_title's full resource name.
        if (ViewBindings.findChildViewById(itemView, R.id.notification_body) != null) {
            // The layout's root must be a CardView, or this cast throws ClassCastException.
            CardView card = (CardView) itemView;
            if (ViewBindings.findChildViewById(itemView, R.id.notification_image) != null) {
                if (ViewBindings.findChildViewById(itemView, R.id.notification_title) != null) {
                    if (ViewBindings.findChildViewById(itemView, R.id.read_identifier) != null) {
                        return new NotificationViewHolder(card);
                    }
                    missingId = R.id.read_identifier;
                } else {
                    missingId = R.id.notification_title;
                }
            } else {
                missingId = R.id.notification_image;
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
