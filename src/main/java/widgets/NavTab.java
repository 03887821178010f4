/*
 * Builds a navigation tab entirely in code: a vertical LinearLayout holds an icon box above a
 * one-line label, and sits with a hidden badge inside a RelativeLayout that getView returns as the
 * tab's visible view. The NavTab View itself only creates these children and is not their parent.
 * The constructor picks how to load the icon from the source kind that AppUtils reports, and
 * places a rounded accent-coloured indicator behind the icon that starts transparent and
 * collapsed. setActive animates that indicator in or out and recolours the tab, while setBadge,
 * setLabel and setTabUrl update their parts afterwards.
 */
package widgets;

import app.bookmarks.RippleColors;
import app.bookmarks.RoundedBackgroundDrawable;
import app.bookmarks.TabAnimationListener;
import app.bookmarks.TabItem;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.IconImageLoaderListener;

import eauto.co.in.R;

import imageloader.ImageLoader;

import utils.AppUtils;

public final class NavTab extends View implements TabItem {
    /**
     * Holds the last flag passed to setActive. It starts false, which matches the indicator
     * starting transparent and collapsed.
     */
    public boolean active = false;

    /**
     * Black is used to tint the icon and colour the label whenever the tab is inactive.
     */
    public final int defaultColor = Color.BLACK;
    public final TextView badge;
    public final ImageView icon;
    public final RelativeLayout iconContainer;
    public final View indicator;
    public final TextView label;
    public final RelativeLayout rootLayout;
    public String tabUrl;
    public final LinearLayout tabLayout;
    public final View tabButton;

    public NavTab(int accentColor, Context context, String title, String iconSource) {
        super(context);
        this.rootLayout = new RelativeLayout(context);
        this.iconContainer = new RelativeLayout(context);
        this.tabLayout = new LinearLayout(context);
        // tabButton and tabLayout refer to the same object, so a background or listener set
        // through either one applies to the same view.
        this.tabButton = this.tabLayout;
        this.icon = new ImageView(context);
        this.indicator = new View(context);
        this.label = new TextView(context);
        this.badge = new TextView(context);

        this.rootLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.tabLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.tabLayout.setOrientation(LinearLayout.VERTICAL);
        this.tabLayout.setGravity(Gravity.CENTER);
        // These paddings and margins are raw pixels, while the indicator width and badge minimum
        // width are converted from dp.
        this.tabLayout.setPadding(8, 8, 8, 8);
        this.icon.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Source kinds 0 and 1 remove the icon box from the layout with GONE, so the label takes
        // its space. Kind 2 hides the box but keeps its space with INVISIBLE. Kind 3 loads a named
        // drawable, kind 4 goes through ImageLoader, and any other kind goes through Glide.
        switch (AppUtils.getImageSourceType(iconSource)) {
            case 0:
            case 1:
                this.iconContainer.setVisibility(View.GONE);
                break;

            case 2:
                this.iconContainer.setVisibility(View.INVISIBLE);
                break;

            case 3:
                // replaceAll takes a regular expression, but "assets:" contains no special
                // characters, so every literal occurrence is removed. For example,
                // "assets:ic_home" becomes "ic_home".
                String resourceName = iconSource.replaceAll("assets:", "");
                try {
                    // getIdentifier looks the name up among this package's drawables. Any
                    // exception from the lookup or from setImageResource is ignored and
                    // construction continues.
                    this.icon.setImageResource(this.getResources().getIdentifier(resourceName, "drawable", context.getPackageName()));
                } catch (Exception ex) {
                }
                break;

            case 4:
                ImageLoader vectorLoader = ImageLoader.getInstance().with(this.getContext()).setListener(new IconImageLoaderListener(19, this));
                // The error and placeholder resources are set before load and start are called, so
                // both a missing image and the wait for it show ic_circle.
                vectorLoader.errorRes = R.drawable.ic_circle;
                vectorLoader.placeholderRes = R.drawable.ic_circle;
                ImageLoader.instance.load(Uri.parse(iconSource), this.icon).start();
                break;

            default:
                // On failure Glide runs the nested request for ic_circle. It shows ic_circle while
                // loading, and the result is cropped to a circle.
                Glide.with(context)
                        .load(iconSource).error(Glide.with(context).load(R.drawable.ic_circle))
                        .placeholder(R.drawable.ic_circle).circleCrop().into(this.icon);
                break;
        }
        this.icon.setAdjustViewBounds(true);
        this.icon.setPadding(14, 14, 14, 14);
        // The tint is set after every loading branch, and it also applies to images that arrive
        // later, because the colour filter stays on the ImageView.
        this.icon.setColorFilter(defaultColor);
        // The indicator is 50 dp wide, fills the icon box's height and is centred in it, so it
        // sits behind the icon.
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams((int) AppUtils.dpToPx(this.getContext(), 50F), RelativeLayout.LayoutParams.MATCH_PARENT);
        indicatorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.indicator.setLayoutParams(indicatorParams);
        this.indicator.setBackground(new RoundedBackgroundDrawable(30F, accentColor, 0));
        // With alpha 0 and scaleX 0 the indicator is invisible and squeezed to nothing
        // horizontally until setActive(true) animates both to 1.
        this.indicator.setAlpha(0.0F);
        this.indicator.setScaleX(0.0F);
        // A height of 0 with weight 1 makes the icon box and the label split the tab's height
        // equally. When the label is GONE, the icon box takes all of it.
        android.widget.LinearLayout.LayoutParams iconContainerParams = new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1.0F
        );
        iconContainerParams.setMargins(10, 10, 10, 10);
        this.iconContainer.setLayoutParams(iconContainerParams);
        // The indicator is added before the icon, so it is drawn beneath it.
        this.iconContainer.addView(indicator);
        this.iconContainer.addView(icon);
        this.label.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1.0F
        ));
        this.label.setText(title);
        this.label.setMaxLines(1);
        this.label.setGravity(Gravity.CENTER);
        this.label.setTextColor(defaultColor);
        this.label.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.sf_regular));
        this.label.setTextSize(10F);
        this.label.setPadding(5, 5, 5, 5);
        // A null or empty title removes the label from the layout.
        if (title == null || title.isEmpty()) {
            this.label.setVisibility(View.GONE);
        }
        this.badge.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        this.badge.setText("10");
        this.badge.setMaxLines(1);
        this.badge.setPadding(8, 8, 8, 8);
        this.badge.setGravity(Gravity.CENTER);
        this.badge.setTextColor(Color.WHITE);
        this.badge.setBackground((new RippleColors(0)).createRipple(Color.RED));
        this.badge.setTextSize(10F);
        this.badge.setMinWidth((int) AppUtils.dpToPx(this.getContext(), 20F));
        ((RelativeLayout.LayoutParams) this.badge.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) this.badge.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Shifts the badge 25 pixels to the right of the horizontal centre it is aligned to, at
        // the top of the root layout.
        this.badge.setTranslationX(25F);
        this.tabLayout.addView(iconContainer);
        this.tabLayout.addView(label);
        this.rootLayout.addView(tabLayout);
        this.rootLayout.addView(badge);
        // The badge starts hidden whatever text was set above; only setBadge with non-null text
        // makes it visible.
        this.badge.setVisibility(View.GONE);
        try {
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's borderless selectable background attribute. If that lookup or
            // the drawable load throws, the error is ignored and the tab is left without that
            // background.
            this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
            this.tabLayout.setBackground(ContextCompat.getDrawable(this.getContext(), typedValue.resourceId));
        } catch (Exception ex) {
        }
    }

    public ImageView getTabIcon() {
        return icon;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public View getView() {
        return rootLayout;
    }

    /**
     * Colours and animations change only when the flag differs from the current state, so repeated
     * calls with the same flag do nothing visible. Deactivating restores both label and icon to
     * the default colour. Activating turns only the icon white and leaves the label colour as it
     * is. Both animations run for 300 ms and reset scaleY and rotation.
     */
    public void setActive(boolean flag) {
        if (flag != active) {
            if (!flag) {
                label.setTextColor(defaultColor);
                icon.setColorFilter(defaultColor);
                indicator.animate().scaleY(1.0F).scaleX(0.0F).alpha(0.0F).setDuration(300L).rotation(-0.0F).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new TabAnimationListener(0));
            } else {
                icon.setColorFilter(Color.WHITE);
                indicator.animate().scaleY(1.0F).scaleX(1.0F).alpha(1.0F).setDuration(300L).rotation(-0.0F).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new TabAnimationListener(1));
            }
        }
        active = flag;
    }

    /**
     * Any non-null text, including an empty string, shows the badge with that text. Null hides it.
     */
    public void setBadge(String text) {
        if (text != null) {
            this.badge.setVisibility(View.VISIBLE);
            this.badge.setText(text);
        } else {
            this.badge.setVisibility(View.GONE);
        }
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setTabUrl(String url) {
        tabUrl = url;
    }
}
