package onboarding;

import android.widget.LinearLayout;

/**
 * Pairs the navigation bar with the layout that holds its dots.
 */
public final class DotRow {
  public final NavigationBar navigationBar;

  public final LinearLayout layout;

  public DotRow(NavigationBar navigationBar, LinearLayout layout) {
    this.navigationBar = navigationBar;
    this.layout = layout;
  }
}
