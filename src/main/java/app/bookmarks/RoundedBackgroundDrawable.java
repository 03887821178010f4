/*
 * Fills its bounds with a single-colour rounded rectangle whose corner radius is the same in x and
 * y. onBoundsChange recomputes the rectangle and draw only paints it, so nothing shows until
 * bounds have been set. Alpha and colour filter are forwarded to the paint. In each method, both
 * mode branches run the same code.
 */
package app.bookmarks;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundedBackgroundDrawable extends Drawable {

    public final float radius;
    /**
     * Always 0, so the drawn rectangle spans the full width and height.
     */
    public final int inset;
    /**
     * Rectangle in local coordinates, refreshed by onBoundsChange; it is empty until the first
     * bounds change.
     */
    public final RectF bounds;
    public final Paint paint;
    public final int mode;

    public RoundedBackgroundDrawable(float radius, int backgroundColor, int mode) {
        this.bounds = new RectF();
        this.mode = mode;
        switch (this.mode) {
            case 0:
                this.radius = radius;
                this.paint = new Paint();
                this.paint.setAntiAlias(true);
                this.paint.setColor(backgroundColor);
                this.inset = 0;
                return;
            default:
                this.radius = radius;
                this.paint = new Paint();
                this.paint.setAntiAlias(true);
                this.paint.setColor(backgroundColor);
                this.inset = 0;
                return;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.mode) {
            case 0:
                canvas.drawRoundRect(bounds, radius, radius, paint);
                return;
            default:
                canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
                return;
        }
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because the corners outside the rounded shape stay clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        switch (this.mode) {
            case 0:
                super.onBoundsChange(bounds);
                // The rectangle starts at (inset, inset) rather than at the bounds' left and top,
                // so it sits at the canvas origin: Rect(10, 20, 110, 70) becomes RectF(0, 0, 100,
                // 50).
                this.bounds.set(this.inset, this.inset, bounds.width() - this.inset, bounds.height() - this.inset);
                return;
            default:
                super.onBoundsChange(bounds);
                this.bounds.set(this.inset, this.inset, bounds.width() - this.inset, bounds.height() - this.inset);
                return;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        switch (this.mode) {
            case 0:
                // Changes the paint directly, so the new alpha applies from the next draw.
                paint.setAlpha(alpha);
                return;
            default:
                this.paint.setAlpha(alpha);
                return;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        switch (this.mode) {
            case 0:
                // The filter is stored on the paint and applies to every later draw until it is
                // replaced.
                paint.setColorFilter(cf);
                return;
            default:
                this.paint.setColorFilter(cf);
                return;
        }
    }
}
