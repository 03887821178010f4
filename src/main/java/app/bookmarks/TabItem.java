package app.bookmarks;

/**
 * A bottom bar tab as the link tab list sees it: the URL it opens and its active look.
 */
public interface TabItem {

    String getTabUrl();

    /**
     * true shows this tab as the active one, and false clears that look.
     */
    void setActive(boolean flag);
}
