package app.bookmarks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.g0_2;

import eauto.co.in.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from items by position. Each entry is a View placed into a reused container.
 */
public final class TabPagerAdapter extends g0_2 {

    public final List items;
    public final MainActivity activity;

    public TabPagerAdapter(MainActivity mainActivity, ArrayList arrayList) {
        items = arrayList;
        activity = mainActivity;
    }

    // Item count
    @Override
    public final int a() {
        return items.size();
    }

    // Binds the page view at the given position into the holder's container
    @Override
    public final void c(e1_2 holder, int i) {
        ContainerHolder containerholder = (ContainerHolder) holder;
        // A null entry leaves the container untouched, so a reused holder keeps whatever page it
        // showed before.
        if (items.get(i) != null) {
            ViewGroup container = containerholder.container;
            // Holders are reused, so old content is cleared first. A View can have only one
            // parent, so a page view must not be attached anywhere else when bound.
            container.removeAllViews();
            container.addView((View) items.get(i));
        }
    }

    // Creates a holder around an empty full-size container
    @Override
    public final e1_2 d(RecyclerView recyclerview) {
        LinearLayout linearlayout = new LinearLayout(activity);
        // Match parent in both directions, vertical, children centered.
        linearlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
        linearlayout.setOrientation(1);
        linearlayout.setGravity(17);
        return new ContainerHolder(linearlayout);
    }
}
