package widgets;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * The menu sheet's list of rows. It sits in a scroll view, so it measures itself at its full
 * height and lets the scroll view do the scrolling.
 */
public final class BookmarkListView extends ExpandableListView {

    public BookmarkListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // it can carry. AT_MOST lets every row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
