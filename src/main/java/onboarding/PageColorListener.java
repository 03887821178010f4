/*
 * Blends the background colour between adjacent slides as the pager scrolls and tracks whether the
 * user is dragging. The colour at each step is the ArgbEvaluator mix of the two slides' textColor
 * values. It is applied to the controller's container and, when statusBarColorEnabled is set, to
 * the activity window's decor view.
 */
package onboarding;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageColorListener implements ViewPager.OnPageChangeListener {
  public final OnboardController controller;

  public PageColorListener(OnboardController controller) {
    this.controller = controller;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    // Settling leaves dragging unchanged.
    switch (state) {
      default:
        return;
      case ViewPager.SCROLL_STATE_IDLE:
        this.controller.dragging = false;
        return;
      case ViewPager.SCROLL_STATE_DRAGGING:
        break;
    }
    this.controller.dragging = true;
  }

  @Override
  public final void onPageScrolled(int position, float offset, int offsetPixels) {
    // No slide follows the last position, so there is nothing to blend toward.
    if (position >= this.controller.adapter.getCount() - 1) {
      return;
    }
    if (position >= this.controller.slides.size() - 1) {
      return;
    }
    ((View) this.controller.container).setBackgroundColor(((Integer) this.controller.colorEvaluator.evaluate(Float.valueOf(offset), ((SlideViews) this.controller.slides.get(position)).textColor, ((SlideViews) this.controller.slides.get(position + 1)).textColor)).intValue());
    // Requires the controller's context to be an Activity.
    if (this.controller.statusBarColorEnabled == true) {
       ((Activity) this.controller.context).getWindow().getDecorView().setBackgroundColor(((Integer) this.controller.colorEvaluator.evaluate(Float.valueOf(offset), ((SlideViews) this.controller.slides.get(position)).textColor, ((SlideViews) this.controller.slides.get(position + 1)).textColor)).intValue());
    }
  }

  @Override
  public final void onPageSelected(int position) {}
}
