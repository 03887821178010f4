/*
 * Shows a list of prebuilt views in a RecyclerView, one per item, placing each inside a fresh
 * full-size vertical LinearLayout that ContainerHolder wraps. The list is kept by reference, so
 * changes to it appear once the adapter is notified.
 */
package widgets;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmarks.ContainerHolder;
import eauto.co.in.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class SqueezeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final MainActivity activity;

    public SqueezeAdapter(MainActivity mainActivity, ArrayList arrayList) {
        items = arrayList;
        activity = mainActivity;
    }

    // Item count
    @Override
    public final int getItemCount() {
        return items.size();
    }

    // Binds the page view at the given position into the holder's container
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContainerHolder containerholder = (ContainerHolder) holder;
        if (items.get(position) != null) {
            ViewGroup container = containerholder.container;
            // Clearing the container first leaves only this item's view in it when a holder is
            // reused for another position.
            container.removeAllViews();
            // A view can have only one parent, so adding an item that is still attached to another
            // container throws IllegalStateException.
            container.addView((View) items.get(position));
        }
    }

    // Creates a holder around an empty full-size container
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout container = new LinearLayout(activity);
        container.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        return new ContainerHolder(container);
    }
}
