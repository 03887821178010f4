package app.bookmarks;

import android.graphics.Bitmap;
import android.graphics.Color;

import actions.ActionCallback;
import helpers.Bookmark;
import utils.AppUtils;

import java.util.ArrayList;

/**
 * One row of the menu sheet: a menu item built from a drawable (its icon takes the text colour)
 * or a saved page with its favicon. Nothing adds children, so every row is a plain group.
 */
public final class BookmarkGroup {
    public String title;
    public Bitmap icon;
    public int textColor = Color.BLACK;
    public boolean tintIcon;
    public ActionCallback clickAction;
    public Bookmark bookmark;
    public final ArrayList<Object> children = new ArrayList<>();

    public BookmarkGroup(BookmarkPanel panel, String title, int iconRes) {
        this.title = title;
        this.icon = AppUtils.getDrawable(panel.context, iconRes);
        // Only drawable icons are tinted. Favicons from the second constructor keep their own
        // colours, because tintIcon stays false.
        this.tintIcon = true;
    }

    /**
     * clickAction and bookmark stay null here until they are assigned.
     */
    public BookmarkGroup(String title, Bitmap icon) {
        this.title = title;
        this.icon = icon;
    }
}
