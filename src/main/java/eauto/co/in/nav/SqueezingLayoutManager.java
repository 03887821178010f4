package eauto.co.in.nav;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out every adapter item in one horizontal row, each squeezed to a share of the parent width.
 * Nothing is recycled or scrolled, so all items are measured on every pass.
 */
public class SqueezingLayoutManager extends RecyclerView.LayoutManager {

    public int offset = 0;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every attached view is detached and recycled, and the pass ends.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The running x position restarts at zero on each pass, so repeated layouts do not drift
        // right.
        offset = 0;
        detachAndScrapAttachedViews(recycler);
        int viewWidth = getWidth();

        for (int i = 0; i < state.getItemCount(); i++) {
            View consumedView = recycler.getViewForPosition(i);
            addView(consumedView);
            // The width consumed is the parent width minus one share; with a width of 1080 and 4
            // items, that is 1080 - 270 = 810.
            measureChildWithMargins(consumedView, viewWidth - (viewWidth / getItemCount()), 0);
            int viewWidthWithDecoration = getDecoratedMeasuredWidth(consumedView);
            int viewHeightWithDecoration = getDecoratedMeasuredHeight(consumedView);
            // The decoration insets are subtracted from both edges, so the child sits inside the
            // decorated box that starts at offset.
            layoutDecorated(consumedView, offset, 0, offset + viewWidthWithDecoration, viewHeightWithDecoration);
            // The next item starts where this one's decorated width ends, so items never overlap.
            offset += viewWidthWithDecoration;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Default params give each child one share of the width, getWidth() / getItemCount(), and
        // the full height.
        return new RecyclerView.LayoutParams(getWidth() / getItemCount(), RecyclerView.LayoutParams.MATCH_PARENT);
    }

}
