package onboarding;

import android.app.Activity;
import android.view.View;

import o1.f_2;

/**
 * Page-change listener that blends the container background between the colours of the two slides
 * the pager sits between.
 */
public final class PageColorListener implements f_2 {
  public final OnboardController controller;

  public PageColorListener(OnboardController controller) {
    this.controller = controller;
  }

  @Override
  public final void a(int state) {
    switch (state) {
      default:
        return;
      case 0:
        this.controller.dragging = false;
        return;
      case 1:
        break;
    }
    this.controller.dragging = true;
  }

  @Override
  public final void c(float offset, int position, int offsetPixels) {
    // Stops at the last page, since there is no next slide to blend towards; both the adapter
    // count and the slide list are checked, so a mismatch between them cannot index past the end.
    if (position >= this.controller.adapter.a() - 1) {
      return;
    }
    if (position >= this.controller.slides.size() - 1) {
      return;
    }
    ((View) this.controller.container).setBackgroundColor(((Integer) this.controller.colorEvaluator.evaluate(Float.valueOf(offset), ((SlideViews) this.controller.slides.get(position)).textColor, ((SlideViews) this.controller.slides.get(position + 1)).textColor)).intValue());
    // The window decor view gets the same blended colour only when status-bar colouring is on.
    if (this.controller.statusBarColorEnabled == true) {
       ((Activity) this.controller.context).getWindow().getDecorView().setBackgroundColor(((Integer) this.controller.colorEvaluator.evaluate(Float.valueOf(offset), ((SlideViews) this.controller.slides.get(position)).textColor, ((SlideViews) this.controller.slides.get(position + 1)).textColor)).intValue());
    }
  }

  @Override
  public final void b(int position) {}
}
