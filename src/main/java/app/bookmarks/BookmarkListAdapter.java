/*
 * Turns a list of BookmarkGroup entries into rows for an ExpandableListView, building every row in
 * code rather than from layout files. Groups and their children are read by position straight from
 * the groups list, and those positions double as ids. getGroupView lays out an icon, a title in
 * the group's text colour and, when the group has children, an IconDrawable arrow in a fixed-size
 * box. Sizes come from the panel's dp conversion, and every view is created with the panel's
 * context.
 */
package app.bookmarks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import eauto.co.in.R;

import java.util.ArrayList;
import java.util.Objects;

public final class BookmarkListAdapter extends BaseExpandableListAdapter {
    /**
     * Panel that supplies the context and the dp conversion used for every view this adapter
     * creates.
     */
    public final BookmarkPanel parent;
    /**
     * Held by reference as passed in, so changes to this list show up on the next getGroupCount or
     * getGroupView call.
     */
    public final ArrayList<BookmarkGroup> groups;

    public BookmarkListAdapter(BookmarkPanel panel, ArrayList<BookmarkGroup> groups) {
        this.parent = panel;
        this.groups = groups;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException for a position outside either list; ExpandableListView
        // asks only for positions below the counts reported here.
        return this.groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The id is just the child's position, so it is unique only within one group and shifts
        // when children move; hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        Objects.requireNonNull(this.groups.get(groupPosition).children.get(childPosition));
        LinearLayout layout = new LinearLayout(this.parent.context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Child rows get a light grey backdrop; group rows set no background.
        layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        LinearLayout innerLayout = new LinearLayout(this.parent.context);
        LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // These margins are raw pixels, unlike the dp-scaled sizes in getGroupView, so their
        // on-screen size varies with screen density.
        innerLayoutParams.setMargins(50, 10, 50, 10);
        innerLayout.setGravity(Gravity.CENTER);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setLayoutParams(innerLayoutParams);
        layout.addView(innerLayout);
        throw null;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).children.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Same position-as-id scheme as getChildId.
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // A new view tree is built on every call; the recycled view argument is not reused.
        BookmarkGroup bookmarkGroup = this.groups.get(groupPosition);
        // Shared 10dp gap used for the icon margins and the title padding.
        int spacing = (int) parent.dp(10.0f);
        Context context = parent.context;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        int iconSize = (int) parent.dp(30.0f);
        // The icon is a fixed 30dp square; FIT_CENTER scales the bitmap to fit inside it without
        // changing its aspect ratio.
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(iconSize, (int) parent.dp(30.0f));
        imageViewParams.setMargins(spacing, spacing, spacing, spacing);
        imageView.setLayoutParams(imageViewParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bookmarkGroup.icon);
        // When tintIcon is set, the bitmap is tinted with the title's text colour so that the icon
        // and title match.
        if (bookmarkGroup.tintIcon) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(bookmarkGroup.textColor));
        }
        linearLayout.addView(imageView);
        TextView textView = new TextView(context);
        // Weight 1 lets the title take all the width left over after the icon and the optional
        // arrow box.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        textView.setText(bookmarkGroup.title);
        textView.setTextColor(bookmarkGroup.textColor);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.sf_light), Typeface.BOLD);
        textView.setPadding(spacing, spacing, spacing, spacing);
        linearLayout.addView(textView);
        // The arrow box is added only for groups that have children; empty groups show no expand
        // indicator.
        if (bookmarkGroup.children.size() > 0) {
            int arrowSpacing = (int) parent.dp(10.0f);
            int arrowInset = (int) parent.dp(5.0f);
            // The box is a 45dp square with 10dp side margins and 5dp top and bottom margins, plus
            // 5dp padding.
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) parent.dp(45.0f), (int) parent.dp(45.0f));
            arrowParams.setMargins(arrowSpacing, arrowInset, arrowSpacing, arrowInset);
            LinearLayout arrowContainer = new LinearLayout(context);
            arrowContainer.setLayoutParams(arrowParams);
            arrowContainer.setOrientation(LinearLayout.VERTICAL);
            arrowContainer.setGravity(Gravity.CENTER);
            arrowContainer.setPadding(arrowInset, arrowInset, arrowInset, arrowInset);
            LinearLayout.LayoutParams arrowImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            ImageView arrow = new ImageView(context);
            arrow.setPadding(arrowSpacing, arrowSpacing, arrowSpacing, arrowSpacing);
            arrowImageParams.gravity = Gravity.CENTER;
            arrow.setLayoutParams(arrowImageParams);
            arrow.setAdjustViewBounds(true);
            // The tag lets the arrow be looked up with findViewWithTag.
            arrow.setTag("arrow");
            arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The two-argument constructor fixes mode 1, the V with its point at the bottom, drawn
            // in the group's text colour.
            arrow.setImageDrawable(new IconDrawable(bookmarkGroup.textColor, 0));
            // isExpanded is the expanded flag. The arrow is flipped 180 degrees while the group is open.
            arrow.setRotation(isExpanded ? 180.0f : 0.0f);
            arrowContainer.addView(arrow);
            linearLayout.addView(arrowContainer);
            if (isExpanded) {
                Objects.requireNonNull(bookmarkGroup.children.get(0));
                throw null;
            }
        }
        return linearLayout;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are positions, so they do not stay stable when the list changes.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, which ExpandableListView requires before it delivers
        // child clicks.
        return true;
    }
}
