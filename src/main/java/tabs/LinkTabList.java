package tabs;

import app.bookmarks.TabItem;

import java.util.ArrayList;

/**
 * The link tabs of the bottom bar. The one whose URL is the page's is active, the others not.
 */
public final class LinkTabList {

    public final ArrayList<TabItem> items = new ArrayList<>();

    public LinkTabList(int i) {
    }

    /**
     * A null URL deactivates every tab, and a tab whose own URL is null is never active.
     */
    public final void update(String url) {
        for (TabItem item : items) {
            item.setActive(url != null && url.equals(item.getTabUrl()));
        }
    }
}
