package onboarding;

import android.util.Log;
import android.widget.LinearLayout;

import o1.f_2;
import o1.h_2;

public final class DotPageListener implements f_2 {
  public final NavigationBar navigationBar;

  public final h_2 viewPager;

  public final LinearLayout dotLayout;

  public DotPageListener(NavigationBar navigationBar, h_2 viewPager, LinearLayout dotLayout) {
    this.navigationBar = navigationBar;
    this.viewPager = viewPager;
    this.dotLayout = dotLayout;
  }

  @Override
  public final void a(int state) {}

  @Override
  public final void c(float offset, int position, int offsetPixels) {

    Log.d("logevent", "get current item:" + this.viewPager.getCurrentItem());
    // Dots animate only when the scroll position is within one page of the current item and the
    // bar is ready; otherwise readiness is cleared until the scroll settles.
    if (position - this.viewPager.getCurrentItem() <= 1 && position - this.viewPager.getCurrentItem() >= -1 && this.navigationBar.ready) {
      int i = position - this.viewPager.getCurrentItem();
      // Moving back shrinks towards the dot at position itself; moving forward targets position +
      // 1.
      int step = (position < this.viewPager.getCurrentItem()) ? 0 : 1;

      int j = this.viewPager.getCurrentItem();

      LinearLayout linearLayout = this.dotLayout;
      DotView dotView1 = (DotView)linearLayout.getChildAt(j);
      offset += i;
      // The current dot's fraction follows the offset while the neighbour gets the complement, so
      // one dot grows as the other shrinks.
      dotView1.fraction = Math.abs(offset);
      dotView1.invalidate();
      dotView1.requestLayout();
      if (step + position < linearLayout.getChildCount()) {
        DotView dotView2 = (DotView)linearLayout.getChildAt(step + position);
        dotView2.fraction = 1.0F - Math.abs(offset);
        dotView2.invalidate();
        dotView2.requestLayout();
      }
    } else {
      this.navigationBar.ready = false;
    }
   // An offset under 50 px counts as settled, so state is reset and the dots are redrawn for this
   // position.
   if (offsetPixels < 50) {
      this.navigationBar.ready = true;
    }

    if (offsetPixels < 50)
      b(position);
  }

  @Override
  public final void b(int position) {
    // Requires one DotView child per adapter page; fewer children would give a null dot.
    for (int i = 0; i < this.viewPager.getAdapter().a(); i++) {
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
    // The previous button hides on the first page and the next button on the last.
    if (position == 0) {
      this.navigationBar.previousButton.d(true);
    } else {
      this.navigationBar.previousButton.g(true);
    }
    if (position < this.viewPager.getAdapter().a() - 1) {
      this.navigationBar.nextButton.g(true);
    } else {
      this.navigationBar.nextButton.d(true);
    }
  }
}
