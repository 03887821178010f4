/*
 * Serves one page per SlideViews by reading the controller's slides list directly, so getCount
 * follows additions to that list.
 */
package onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public final class SlidePagerAdapter extends PagerAdapter {
  public final Context context;

  public final ArrayList slides;

  public SlidePagerAdapter(Context context, ArrayList slides) {
    this.context = context;
    this.slides = slides;
  }

  @Override
  public final int getCount() {
    return this.slides.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    SlideViews slide = (SlideViews) this.slides.get(position);
    // A new page is built on each call and the slide's own views are moved into it, so a page
    // recreated after destroyItem takes them from the old one.
    LinearLayout page = new LinearLayout(this.context);
    page.setOrientation(LinearLayout.VERTICAL);
    page.setGravity(slide.gravity);
    for (Object view : slide.views) {
      OnboardController.detachFromParent((View) view);
      page.addView((View) view);
    }
    container.addView(page);
    return page;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object page) {
    container.removeView((View) page);
  }

  @Override
  public final boolean isViewFromObject(View view, Object page) {
    // The page layout itself is the key returned by instantiateItem.
    return view == page;
  }
}
