/*
 * Draws one filled, anti-aliased circle centred in the view, with its colour set by setDotColor
 * and its size by fraction, which DotPageListener sets.
 */
package onboarding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class DotView extends View {
  public final Paint paint = new Paint();

  public float fraction = 1.0F;

  public int color = Color.parseColor("#808080");

  public DotView(Context context) {
    super(context);
  }

  public final void setDotColor(int color) {
    this.color = color;
    invalidate();
    requestLayout();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int centerX = getMeasuredWidth() / 2;
    int centerY = getMeasuredHeight() / 2;
    int radius = centerX;
    if (centerX > centerY)
      radius = centerY;
    float largestRadius = radius * 0.6F;
    float smallestRadius = radius * 0.4F;
    // Fraction 0 gives 0.6 of the half-size and fraction 1 gives 0.4. A 40-pixel view has
    // half-size 20, so the radius is 12, 8, or 10 at fraction 0.5, truncated to int.
    radius = (int)(largestRadius - (largestRadius - smallestRadius) * this.fraction);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setAntiAlias(true);
    this.paint.setColor(this.color);
    canvas.drawCircle(centerX, centerY, radius, this.paint);
  }
}
