package app.bookmarks;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.e1_2;

/**
 * Wraps the LinearLayout that TabPagerAdapter fills with one page view; container is the same view
 * passed to super.
 */
public final class ContainerHolder extends e1_2 {

    public final LinearLayout container;

    public ContainerHolder(LinearLayout linearLayout) {
        super(linearLayout);
        container = linearLayout;
    }
}
