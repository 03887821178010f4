package onboarding;

import android.content.Context;

import java.util.ArrayList;

import o1.a_2;

/**
 * Page count comes straight from the slide list, so slides added after construction are counted
 * too.
 */
public final class SlidePagerAdapter extends a_2 {
  public final Context context;

  public final ArrayList slides;

  public SlidePagerAdapter(Context context, ArrayList slides) {
    this.context = context;
    this.slides = slides;
  }

  @Override
  public final int a() {
    return this.slides.size();
  }
}
