/*
 * Handles taps on child rows of the panel's list by looking up the tapped group in the panel's
 * combinedItems, and then the tapped entry among that group's children, by position.
 */
package app.bookmarks;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.Objects;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    public final BookmarkPanel parent;

    public ChildClickListener(BookmarkPanel bookmarkPanel) {
        this.parent = bookmarkPanel;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BookmarkGroup bookmarkGroup = this.parent.combinedItems.get(groupPosition);
        Objects.requireNonNull(bookmarkGroup.children.get(childPosition));
        throw null;
    }
}
