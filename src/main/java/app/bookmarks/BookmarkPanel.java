package app.bookmarks;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import widgets.BookmarkListView;

import java.util.ArrayList;

/**
 * Holds the menu items and the extra items shown after them in one combined list.
 */
public final class BookmarkPanel {
    public BookmarkListAdapter adapter;

    public final Context context;
    public final ViewGroup editContainer;
    public final BookmarkListView listView;
    public final ArrayList menuItems = new ArrayList();
    public final ArrayList<BookmarkGroup> combinedItems = new ArrayList<>();
    public ArrayList extraItems = new ArrayList();

    public BookmarkPanel(Context context, LinearLayout editContainer) {
        this.context = context;
        listView = new BookmarkListView(context);
        this.editContainer = editContainer;
    }

    public final BookmarkGroup addMenuItem(String title, int iconRes) {
        BookmarkGroup menuItem = new BookmarkGroup(this, title, iconRes);
        menuItem.textColor = Color.parseColor("#000000");
        menuItems.add(menuItem);
        return menuItem;
    }

    /**
     * Converts dp to pixels at the display density. At 480 dpi the factor is 480 / 160 = 3, so 16
     * dp gives 48 px.
     */
    public final float dp(float value) {
        return (context.getResources().getDisplayMetrics().densityDpi / 160F) * value;
    }

    /**
     * adapter must be set before this runs. The combined list is rebuilt with menu items first, then
     * the given items. Menu items added later appear only after the next call.
     */
    public final void setExtraItems(ArrayList items) {
        extraItems = items;
        combinedItems.clear();
        combinedItems.addAll(menuItems);
        combinedItems.addAll(items);
        adapter.notifyDataSetChanged();
        Log.d("logevent", (new StringBuilder("combined items:")).append(combinedItems.size()).toString());
    }
}
