/*
 * Handles long presses on the panel's list. The flat position is turned into a packed expandable
 * position, and a Yes/No removal dialog opens only for a group row whose combinedItems entry holds
 * a bookmark. Each button gets a DialogClickListener built with the same bookmark, 1 for Yes and 0
 * for No.
 */
package app.bookmarks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import app.bridge.DialogClickListener;
import helpers.Bookmark;

import eauto.co.in.MainActivity;

public final class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {

    public final BookmarkPanel parent;

    public BookmarkLongClickListener(BookmarkPanel bookmarkPanel) {
        this.parent = bookmarkPanel;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position counts group and child rows alike, so it must be mapped to a packed
        // position before the group index means anything.
        final long packedPosition = this.parent.listView.getExpandableListPosition(position);
        int itemType = ExpandableListView.getPackedPositionType(packedPosition);
        final int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        // The type test comes first, so combinedItems is indexed only for group rows.
        if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP && this.parent.combinedItems.get(groupPosition).bookmark != null) {
            final Bookmark bookmark = this.parent.combinedItems.get(groupPosition).bookmark;
            MainActivity activity = (MainActivity) bookmark.activity;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle("Remove bookmark?");
            dialogBuilder.setMessage("Do you want to remove " + bookmark.title + " from bookmark?");
            dialogBuilder.setPositiveButton("Yes", new DialogClickListener(1, bookmark));
            dialogBuilder.setNegativeButton("No", new DialogClickListener(0, bookmark));
            dialogBuilder.show();
        }
        // Returning true consumes every long press, including those on child rows and on groups
        // without a bookmark.
        return true;
    }
}
