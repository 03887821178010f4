/*
 * Moves the pager to one fixed page when a dot is tapped, unless the navigation bar's
 * dotClickEnabled flag is off. DotRow creates one of these for each dot.
 */
package onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DotClickListener implements View.OnClickListener {
  public final DotRow dotContainer;

  public final ViewPager viewPager;

  public final int page;

  public DotClickListener(DotRow dotContainer, ViewPager viewPager, int page) {
    this.dotContainer = dotContainer;
    this.viewPager = viewPager;
    this.page = page;
  }

  @Override
  public final void onClick(View view) {
    if (this.dotContainer.navigationBar.dotClickEnabled)
      this.viewPager.setCurrentItem(this.page);
  }
}
