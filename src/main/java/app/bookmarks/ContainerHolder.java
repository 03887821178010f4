package app.bookmarks;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the LinearLayout that SqueezeAdapter fills with one page view; container is the same view
 * passed to super.
 */
public final class ContainerHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;

    public ContainerHolder(LinearLayout linearLayout) {
        super(linearLayout);
        container = linearLayout;
    }
}
