/*
 * Assembles the onboarding screen inside the given layout and wires its parts together. The
 * constructor builds a vertical root with a skip row on top, a ViewPager that takes the remaining
 * height, and a NavigationBar whose dot row and page listeners are attached to the pager. Slides
 * are added afterwards through addSlide, which creates the shared adapter on the first call and
 * sets it again on each call so the dots are rebuilt. The pager listeners later read back the
 * slides list, colour evaluator, container and flags held here.
 */
package onboarding;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.IconImageLoaderListener;

import java.util.ArrayList;

import app.bookmarks.RippleColors;
import listeners.SkipListener;
import androidx.viewpager.widget.ViewPager;

public final class OnboardController {
  public IconImageLoaderListener tracker;
  public SlidePagerAdapter adapter;
  public ArgbEvaluator colorEvaluator;
  public final Context context;
  public final Object container;
  /**
   * True while the pager reports a drag and false once it is idle; PageColorListener maintains it.
   */
  public boolean dragging;
  public boolean dotClickEnabled = true;
  public boolean flagUnused = false;
  public boolean animate = true;
  public final int inactiveColor;
  public final Intent intent;
  public final SharedPreferences prefs;
  public final SharedPreferences.Editor prefsEditor;
  public final ViewPager viewPager;
  public final LinearLayout skipLayout;
  public final NavigationBar navigationBar;
  public final ArrayList slides;
  public final int textColor;
  public boolean skipEnabled;

    {
    // The initializer runs before the constructor body, and Java allows assigning these final
    // fields here even though they are declared further down.
    this.initialPage = 1;
    this.skipEnabled = true;
    this.slides = new ArrayList();
    this.activeColor = Color.parseColor("#FF9100");
    this.accentColor = this.activeColor;
    this.textColor = Color.WHITE;
    this.autoAdvanceDelay = 5000L;
    this.statusBarColorEnabled = true;
  }

  public final int activeColor;
  public final int accentColor;

  public final boolean statusBarColorEnabled;
  public int initialPage;
  public final long autoAdvanceDelay;

public OnboardController(Context context, LinearLayout layout, Intent intent) {
    this.context = context;
    this.container = layout;
    this.intent = intent;
    this.prefs = context.getSharedPreferences("alexonboard", Context.MODE_PRIVATE);
    this.prefsEditor = this.prefs.edit();
    this.inactiveColor = Color.parseColor("#808080");
    // The parameter has already been kept in container, so the variable is reused for the new
    // vertical root, which holds the skip row, pager and navigation bar in that order.
    layout = new LinearLayout(context);
    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    layout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout skipRow = new LinearLayout(context);
    skipRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    skipRow.setOrientation(LinearLayout.VERTICAL);
    this.skipLayout = skipRow;
    this.skipLayout.setGravity(Gravity.RIGHT);
    //Shoing Skip Button
    LinearLayout skipButton = new LinearLayout(context);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0F);

    // This is 10 dp in pixels from densityDpi; at 480 dpi the factor is 3, giving 30-pixel
    // margins.
    int spacing = (int)(context.getResources().getDisplayMetrics().densityDpi / 160.0F * 10.0F);

    layoutParams.setMargins(spacing, spacing, spacing, spacing);

    layoutParams.gravity = Gravity.RIGHT;
    skipButton.setLayoutParams(layoutParams);

    TextView textView = new TextView(context);
    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setGravity(Gravity.CENTER);
    spacing = (int)(context.getResources().getDisplayMetrics().densityDpi / 160.0F * 10.0F);
    textView.setPadding(spacing, spacing, spacing, spacing);

        textView.setText("skip");

    textView.setTextColor(Color.WHITE);

    // Detaching before each addView avoids the IllegalStateException that ViewGroup throws for a
    // child that already has a parent. For the freshly created views here it does nothing.
    detachFromParent(textView);
    skipButton.addView(textView);

    skipButton.setBackground(new RippleColors(1).createRipple(Color.GRAY));

    skipButton.setOnClickListener(new SkipListener(5, this));

    detachFromParent(skipButton);

    this.skipLayout.addView(skipButton);
    detachFromParent(this.skipLayout);
    layout.addView(this.skipLayout);

              //slide
    LinearLayout pagerFrame = new LinearLayout(context);
    // Height weight 1 lets the pager frame take whatever height the skip row and navigation bar
    // leave.
    pagerFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
    pagerFrame.setOrientation(LinearLayout.VERTICAL);

    this.viewPager = new ViewPager(context);

    detachFromParent(this.viewPager);
    pagerFrame.addView(this.viewPager);

    detachFromParent(pagerFrame);
    layout.addView(pagerFrame);

          //navigation
    this.navigationBar = new NavigationBar(context);

    this.navigationBar.viewPager = this.viewPager;
    // This must be set before the adapter listener runs, since DotRow clears and fills this list.
    this.navigationBar.dotList = new ArrayList();

    LinearLayout dotLayout = new LinearLayout(this.navigationBar.context);
    dotLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6F));
    dotLayout.setOrientation(LinearLayout.HORIZONTAL);
    dotLayout.setGravity(Gravity.CENTER);
    DotRow dotRow = new DotRow(this.navigationBar, dotLayout);
    // Registered before any adapter exists, so the first addSlide triggers the initial dot build.
    this.viewPager.addOnAdapterChangeListener(dotRow);
    DotPageListener dotPageListener = new DotPageListener(this.navigationBar, this.viewPager, dotLayout);
    this.viewPager.addOnPageChangeListener(dotPageListener);
    // The order of these adds fixes the row as previous button, dots, next button.
    this.navigationBar.removeAllViews();
    this.navigationBar.addView(this.navigationBar.previousContainer);
    if (dotLayout.getParent() != null)
      ((ViewGroup)dotLayout.getParent()).removeView(dotLayout);
    this.navigationBar.addView(dotLayout);
    this.navigationBar.addView(this.navigationBar.nextContainer);

    // These are raw pixels, not dp: 20 on the left and bottom only.
    this.navigationBar.setPadding(20, 0, 0, 20);

    this.navigationBar.setDotClickEnabled(this.dotClickEnabled);
    layout.addView(this.navigationBar);

    ViewGroup group;
    // Only these three container types receive the root. Any other object returns here, leaving
    // the built views unattached.
    if (this.container instanceof LinearLayout) {
      group = (LinearLayout)this.container;
    } else if (this.container instanceof RelativeLayout) {
      group = (RelativeLayout)this.container;
    } else if ((this.container instanceof FrameLayout)) {
      group = (FrameLayout)this.container;
    } else {
      return;
    }
    detachFromParent(layout);
    group.addView(layout);
  }


  public final void addSlide(SlideViews slide) {
    this.slides.add(slide);
    // The first slide creates the adapter over the same slides list, so later slides are counted
    // without a new adapter. It also registers the one PageColorListener.
    if (this.adapter == null) {
      this.adapter = new SlidePagerAdapter(this.context, this.slides);
      this.colorEvaluator = new ArgbEvaluator();
      this.viewPager.addOnPageChangeListener(new PageColorListener(this));
    }
    // Setting the adapter again tells the dot row that the page count changed.
    this.viewPager.setAdapter(this.adapter);
  }

  /**
   * Shared with SlidePagerAdapter; a view without a parent is left alone.
   */
  public static void detachFromParent(View view) {
    if (view.getParent() != null)
      ((ViewGroup)view.getParent()).removeView(view);
  }
}
