/*
 * Collects the views for one onboarding slide in the order they are added; SlidePagerAdapter later
 * places them top to bottom in a centred page. addTitle and addText create fixed-text views in a
 * given colour, and addImage creates a scaled image from a resource id. textColor is the colour
 * PageColorListener blends between neighbouring slides.
 */
package onboarding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.core.widget.TextViewCompat;
import app.bridge.AppServiceAdapter;

public final class SlideViews {
  public final Context context;

  public final OnboardController controller;

  public final int gravity;

  /**
   * PageColorListener reads this as a blend endpoint; it is not applied to the text views here.
   */
  public int textColor;

  public final AppServiceAdapter viewFactory;

  public final ArrayList views;


    public SlideViews(OnboardController controller) {
    this.textColor = Color.parseColor("#ffffff");
    // Centre gravity, shared by both text views.
    this.gravity = Gravity.CENTER;
    this.context = controller.context;
    this.controller = controller;
    this.views = new ArrayList();
    this.viewFactory = new AppServiceAdapter(this.context, 11, 0);
  }

  public final void addText(int color) {
    Context context = this.viewFactory.context;
    TextView textView = new TextView(context);
    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    textView.setGravity(this.gravity);
    textView.setText("Unlock your phone with any network");
    // On M and later the compat helper applies the style; earlier versions use the older overload
    // that takes a context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Medium);
    } else {
      textView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
    }
    // Set after the appearance so the style's own text colour does not override the colour passed
    // in.
    textView.setTextColor(color);
    // Padding on all sides is 20 passed through the view factory's dpToPx, truncated to int.
    int padding = (int)this.viewFactory.dpToPx(20.0f);
    textView.setPadding(padding, padding, padding, padding);
    this.views.add(textView);
  }

  public final void addImage(int resId) {
    ImageView imageView = new ImageView(this.viewFactory.context);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    imageView.setImageResource(resId);
    // FIT_CENTER with adjusted view bounds keeps the image's aspect ratio, so the wrap-content
    // height follows the scaled image.
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setAdjustViewBounds(true);
    int padding = (int)this.viewFactory.dpToPx(20.0f);
    imageView.setPadding(padding, padding, padding, padding);
    imageView.setAdjustViewBounds(true);
    this.views.add(imageView);
  }

  public final void addTitle( int color) {

    Context context = this.viewFactory.context;
    TextView textView = new TextView(context);
    textView.setTag("Unlock Your phone");
    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    textView.setGravity(this.gravity);
    textView.setTypeface(null, Typeface.BOLD);
    textView.setText("Unlock Your phone");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Material_Display1);
    } else {
      textView.setTextAppearance(context, android.R.style.TextAppearance_Material_Display1);
    }
    textView.setTextColor(color);
    int padding = (int)this.viewFactory.dpToPx(20.0F);
    textView.setPadding(padding, padding, padding, padding);
    this.views.add(textView);
  }
}
