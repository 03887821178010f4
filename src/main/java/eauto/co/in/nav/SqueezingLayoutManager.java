package eauto.co.in.nav;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.b1_2;
import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.v0_2;

/**
 * Lays out every adapter item in one horizontal row, each squeezed to a share of the parent width.
 * Nothing is recycled or scrolled, so all items are measured on every pass.
 */
public class SqueezingLayoutManager extends o0_2 {

    public int offset = 0;

    @Override
    public void a0(v0_2 recycler, b1_2 state) {
        // With no items, every attached view is detached and recycled, and the pass ends.
        if (state.b() == 0) {
            f0(recycler);
            return;
        }
        // The running x position restarts at zero on each pass, so repeated layouts do not drift
        // right.
        offset = 0;
        p(recycler);
        int viewWidth = n;

        for (int i = 0; i < state.b(); i++) {
            View consumedView = recycler.j(i, Long.MAX_VALUE).a;
            b(consumedView, -1, false);
            // The width consumed is the parent width minus one share; with n = 1080 and B() = 4,
            // that is 1080 - 270 = 810.
            N(consumedView, viewWidth - (viewWidth / B()));
            int viewWidthWithDecoration = A(consumedView);
            int viewHeightWithDecoration = z(consumedView);
            // The decoration insets are subtracted from both edges, so the child sits inside the
            // decorated box that starts at offset.
            consumedView.layout(offset + ((p0_2)consumedView.getLayoutParams()).b.left, 0 + ((p0_2)consumedView.getLayoutParams()).b.top,
                    offset + viewWidthWithDecoration - ((p0_2)consumedView.getLayoutParams()).b.right, viewHeightWithDecoration -
                            ((p0_2)consumedView.getLayoutParams()).b.bottom);
            // The next item starts where this one's decorated width ends, so items never overlap.
            offset += viewWidthWithDecoration;
        }
    }

    @Override
    public p0_2 r() {
        // Default params give each child one share of the width, n / B(), with -1 for the height.
        return new p0_2(n / B(), -1);
    }

}
