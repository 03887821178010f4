/*
 * Runs a group's optional clickAction when its row is tapped.
 */
package app.bookmarks;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final BookmarkPanel parent;

    public GroupClickListener(BookmarkPanel bookmarkPanel) {
        this.parent = bookmarkPanel;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (this.parent.combinedItems.get(groupPosition).clickAction != null) {
            this.parent.combinedItems.get(groupPosition).clickAction.run();
        }
        // Returning false leaves the click unconsumed, so ExpandableListView still expands or
        // collapses the group after the action runs.
        return false;
    }
}
