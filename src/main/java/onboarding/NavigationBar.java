/*
 * Builds the bottom navigation row: two weighted containers each holding a floating previous or
 * next button, plus the colours and flags that the dot listeners read. The controller fills in
 * viewPager and dotList after construction and places the dot layout between the two containers,
 * which this class creates but does not add to itself. DotPageListener shares the ready flag and
 * DotClickListener reads dotClickEnabled at each tap. DotRow and DotPageListener read activeColor
 * and inactiveColor when they rebuild or reselect dots.
 */
package onboarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.bookmarks.IconDrawable;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class NavigationBar extends LinearLayout {

  public int activeColor;

  public final Context context;

  public int inactiveColor;

  /**
   * DotRow fills this in page order, alongside the dot layout's children. The controller creates
   * it before any adapter is attached.
   */
  public ArrayList dotList;

  public final IconDrawable nextIcon;

  public final LinearLayout nextContainer;

  public final FloatingActionButton nextButton;

  public ViewPager viewPager;

  /**
   * DotPageListener clears this when a scroll leaves the current or previous page and sets it
   * again once the scroll is within 50 pixels of rest.
   */
  public boolean ready = true;

  public final IconDrawable previousIcon;

  public final LinearLayout previousContainer;

  public final FloatingActionButton previousButton;

  public int buttonColor;

  public boolean dotClickEnabled = true;

  public NavigationBar(Context context) {
    super(context);
    this.context = context;
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);
    this.inactiveColor = Color.parseColor("#808080");
    this.activeColor = Color.parseColor("#FF9100");
    this.buttonColor = this.activeColor;
    // One weight-0.2 params object is shared by both containers, so with the 0.6-weight dot layout
    // the row splits 0.2, 0.6, 0.2.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2F);
    this.previousContainer = new LinearLayout(context);
    this.previousContainer.setLayoutParams(layoutParams);
    this.previousContainer.setGravity(Gravity.CENTER);
    this.previousContainer.setOrientation(LinearLayout.VERTICAL);
    this.nextContainer = new LinearLayout(context);
    this.nextContainer.setLayoutParams(layoutParams);
    this.nextContainer.setGravity(Gravity.CENTER);
    this.nextContainer.setOrientation(LinearLayout.VERTICAL);
    // Button size is 40 dp and margin 10 dp in pixels: at densityDpi 320 the factor is 2, giving
    // 80 and 20 pixels.
    int buttonSize = (int)(context.getResources().getDisplayMetrics().densityDpi / 160.0F * 40.0F);
    int margin = (int)(context.getResources().getDisplayMetrics().densityDpi / 160.0F * 10.0F);
    layoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
    layoutParams.setMargins(margin, margin, margin, margin);
    this.previousButton = new FloatingActionButton(context);
    this.previousButton.setBackgroundColor(this.buttonColor);
    this.previousButton.setCustomSize(buttonSize);
    this.previousButton.setLayoutParams(layoutParams);
    this.previousIcon = new IconDrawable(2);
    this.previousButton.setImageDrawable(this.previousIcon);
    this.previousButton.setUseCompatPadding(true);
    this.previousButton.setOnClickListener(new NavClickListener(this, 0));
    this.previousContainer.addView(this.previousButton);
    this.nextButton = new FloatingActionButton(context);
    this.nextButton.setBackgroundColor(this.buttonColor);
    this.nextButton.setLayoutParams(layoutParams);
    this.nextButton.setCustomSize(buttonSize);
    this.nextIcon = new IconDrawable(3);
    this.nextButton.setImageDrawable(this.nextIcon);
    this.nextButton.setUseCompatPadding(true);
    this.nextButton.setOnClickListener(new NavClickListener(this, 1));
    this.nextContainer.addView(this.nextButton);
  }

  /**
   * Recolours both buttons through their background tint and keeps the colour in buttonColor.
   */
  public final void setButtonColor(int color) {
    this.buttonColor = color;
    this.previousButton.setBackgroundTintList(ColorStateList.valueOf(color));
    this.nextButton.setBackgroundTintList(ColorStateList.valueOf(color));
  }

  public final void setIconColor(int color) {
    IconDrawable iconDrawable = this.previousIcon;
    // Whatever either icon's mode is, both icons end up recoloured and redrawn. The mode-1 cases
    // break out to the shared assignment after the switch, which then applies to the next icon.
    switch (iconDrawable.mode) {
      default:
        iconDrawable.color = color;
        iconDrawable.invalidateSelf();
        iconDrawable = this.nextIcon;
        switch (iconDrawable.mode) {
          default:
            iconDrawable.color = color;
            iconDrawable.invalidateSelf();
            return;
          case 1:
            break;
        }
        break;
      case 1:
        iconDrawable.color = color;
        iconDrawable.invalidateSelf();
        iconDrawable = this.nextIcon;
        switch (iconDrawable.mode) {
          default:
            iconDrawable.color = color;
            iconDrawable.invalidateSelf();
            return;
          case 1:
            break;
        }
        break;
    }
    iconDrawable.color = color;
    iconDrawable.invalidateSelf();
  }



  public final void setDotClickEnabled(boolean enabled) {
    this.dotClickEnabled = enabled;
  }

  /**
   * The colour is only stored here; dots pick it up on the next adapter change or page selection.
   */
  public final void setDotActiveColor(int color) {
    this.activeColor = color;
  }

  public final void setDotInactiveColor(int color) {
    this.inactiveColor = color;
  }
}
