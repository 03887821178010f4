/*
 * Rebuilds the row of dots whenever the ViewPager's adapter is set or replaced, keeping the
 * layout's children and the navigation bar's dotList as the same dots in page order. A null
 * adapter leaves both empty.
 */
package onboarding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class DotRow implements ViewPager.OnAdapterChangeListener {
  public final NavigationBar navigationBar;

  public final LinearLayout layout;

  public DotRow(NavigationBar navigationBar, LinearLayout layout) {
    this.navigationBar = navigationBar;
    this.layout = layout;
  }

  /** Builds one dot per page, each moving the pager to its page when tapped. */
  @Override
  public final void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
    this.layout.removeAllViews();
    this.navigationBar.dotList.clear();
    // Dot size is 20 dp in pixels, e.g. density 2.0 gives 40 by 40 pixels.
    int size = (int) (this.navigationBar.context.getResources().getDisplayMetrics().density * 20.0F);
    for (int i = 0; newAdapter != null && i < newAdapter.getCount(); i++) {
      DotView dotView = new DotView(this.navigationBar.context);
      dotView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
      // Only the dot for the pager's current item starts active.
      dotView.setDotColor(i == viewPager.getCurrentItem() ? this.navigationBar.activeColor : this.navigationBar.inactiveColor);
      dotView.setOnClickListener(new DotClickListener(this, viewPager, i));
      this.layout.addView(dotView);
      this.navigationBar.dotList.add(dotView);
    }
  }
}
