/*
 * Keeps the dot row and the previous and next buttons in step with the ViewPager. While a swipe is
 * in progress, onPageScrolled shrinks the current dot and grows its neighbour by setting their
 * fractions, guarded by the navigation bar's shared ready flag. Once the scroll is within 50
 * pixels of a page, it reuses onPageSelected to snap every dot to fully active or inactive and to
 * show or hide the buttons.
 */
package onboarding;

import android.util.Log;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public final class DotPageListener implements ViewPager.OnPageChangeListener {
  public final NavigationBar navigationBar;

  public final ViewPager viewPager;

  public final LinearLayout dotLayout;

  public DotPageListener(NavigationBar navigationBar, ViewPager viewPager, LinearLayout dotLayout) {
    this.navigationBar = navigationBar;
    this.viewPager = viewPager;
    this.dotLayout = dotLayout;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {}

  @Override
  public final void onPageScrolled(int position, float offset, int offsetPixels) {

    Log.d("logevent", "get current item:" + this.viewPager.getCurrentItem());
    // Dots animate only when the scroll position is at the current item or one page before it and
    // the bar is ready; otherwise readiness is cleared until the scroll settles.
    if (position - this.viewPager.getCurrentItem() <= 0 && position - this.viewPager.getCurrentItem() >= -1 && this.navigationBar.ready) {
      int pageDelta = position - this.viewPager.getCurrentItem();
      int step = (position < this.viewPager.getCurrentItem()) ? 0 : 1;

      int current = this.viewPager.getCurrentItem();

      LinearLayout linearLayout = this.dotLayout;
      DotView currentDot = (DotView)linearLayout.getChildAt(current);
      offset += pageDelta;
      currentDot.fraction = Math.abs(offset);
      currentDot.invalidate();
      currentDot.requestLayout();
      // Guards the last page, where the forward neighbour index would be past the final dot.
      if (step + position < linearLayout.getChildCount()) {
        DotView targetDot = (DotView)linearLayout.getChildAt(step + position);
        targetDot.fraction = 1.0F - Math.abs(offset);
        targetDot.invalidate();
        targetDot.requestLayout();
      }
    } else {
      this.navigationBar.ready = false;
    }
   if (offsetPixels < 50) {
      this.navigationBar.ready = true;
    }

    if (offsetPixels < 50)
      onPageSelected(position);
  }

  @Override
  public final void onPageSelected(int position) {
    // Expects a DotView child for every adapter page, which DotRow keeps by rebuilding the dots on
    // each adapter change.
    for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
      DotView dotView = (DotView)this.dotLayout.getChildAt(i);
      if (i != position) {
        dotView.fraction = 1.0F;
        dotView.invalidate();
        dotView.requestLayout();
        ((DotView)this.dotLayout.getChildAt(i)).setDotColor(this.navigationBar.inactiveColor);
      } else {
        dotView.fraction = 0.0F;
        dotView.invalidate();
        dotView.requestLayout();
        ((DotView)this.dotLayout.getChildAt(i)).setDotColor(this.navigationBar.activeColor);
      }
    } 
    if (position == 0) {
      this.navigationBar.previousButton.hide();
    } else {
      this.navigationBar.previousButton.show();
    }
    if (position < this.viewPager.getAdapter().getCount() - 1) {
      this.navigationBar.nextButton.show();
    } else {
      this.navigationBar.nextButton.hide();
    }
  }
}
