/*
 * Draws one of four small vector icons chosen by mode: 0 is a filled circle, 1 is a V with its
 * point at the bottom, 2 is a chevron pointing left, and any other value gives a chevron pointing
 * right. The shapes are rebuilt from the current bounds on every draw, so they scale with whatever
 * size the view gives the drawable. Lines are made of zero-length stroked segments, one per pixel
 * step, whose round caps turn each segment into a dot; the dots merge into solid strokes.
 */
package app.bookmarks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public final class IconDrawable extends Drawable {

    /**
     * Reused across draws; its style, colour and stroke are set again in each branch before use.
     */
    public final Paint paint;
    public final Path path;
    /**
     * Read on every draw, so a change takes effect on the next draw.
     */
    public int color;
    public final int mode;

    /**
     * Every branch picks black, so this constructor always yields a black icon in the given mode.
     */
    public IconDrawable(int style) {
        this.paint = new Paint();
        this.path = new Path();
        this.mode = style;
        switch (this.mode) {
            case 0:
                this.color = Color.BLACK;
                break;
            case 1:
                this.color = Color.BLACK;
                break;
            default:
                this.color = Color.BLACK;
                break;
        }
    }

    /**
     * Fixes mode 1, the V shape, in the given colour.
     */
    public IconDrawable(int color, int unused) {
        this.paint = new Paint();
        this.path = new Path();
        this.mode = 1;
        this.color = color;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Each draw builds the path afresh for the current bounds.
        this.path.reset();
        switch (this.mode) {
            case 0:
                int x = getBounds().width() / 2;
                int y = getBounds().height() / 2;
                // The radius is half of the smaller half-size. Bounds of 100 by 60 give a centre
                // at (50, 30) and a radius of 15, so the circle spans half of the shorter side.
                int radius = x > y ? y / 2 : x / 2;
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setAntiAlias(true);
                this.paint.setColor(this.color);
                canvas.drawCircle(x, y, radius, this.paint);
                return;
            case 1:
                this.paint.setAntiAlias(true);
                this.paint.setPathEffect(null);
                this.paint.setColor(this.color);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setDither(true);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                // Stroke width is in pixels, so the arrow's line weight does not scale with the
                // bounds.
                this.paint.setStrokeWidth(5.0f);
                // The point sits four fifths of the way down and centred across; with 100 by 100
                // bounds it is at (50, 80).
                int y0 = (getBounds().height() / 5) * 4;
                int x0 = getBounds().width() / 2;
                // The left arm runs up and to the left one pixel per step. The width limit gives
                // 40 steps for a width of 100, ending at (11, 41).
                for (int i = 0; i < (getBounds().height() / 5) * 8; i++) {
                    if (i < (getBounds().width() / 5) * 2) {
                        this.path.moveTo(x0 - i, y0 - i);
                        this.path.lineTo(x0 - i, y0 - i);
                    }
                }
                // Both arms are limited by the width, so they are the same length.
                for (int i = 0; i < (getBounds().height() / 5) * 8 && i < (getBounds().width() / 5) * 2; i++) {
                    // The right arm mirrors the left one about x0, ending at (89, 41) for 100 by
                    // 100 bounds.
                    this.path.moveTo(x0 + i, y0 - i);
                    this.path.lineTo(x0 + i, y0 - i);
                }
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                return;
            case 2:
                this.paint.setAntiAlias(true);
                this.paint.setPathEffect(null);
                this.paint.setColor(this.color);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setDither(true);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                // The side chevrons use a heavier 10-pixel stroke.
                this.paint.setStrokeWidth(10.0f);
                // The point is three eighths across and halfway down. The arm length takes the
                // integer width / 8 before the 1.5 factor, so a width of 80 gives 15 steps, and a
                // width of 70 gives 8 * 1.5 = 12.
                int x1 = (getBounds().width() / 8) * 3;
                int y1 = getBounds().height() / 2;
                for (int i = 0; i < (getBounds().width() / 8) * 1.5d; i++) {
                    this.path.moveTo(x1 + i, y1 + i);
                    this.path.lineTo(x1 + i, y1 + i);
                }
                // The second arm goes up and to the right, mirroring the first about y1.
                for (int i = 0; i < (getBounds().width() / 8) * 1.5d; i++) {
                    this.path.moveTo(x1 + i, y1 - i);
                    this.path.lineTo(x1 + i, y1 - i);
                }
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                return;
            default:
                this.paint.setAntiAlias(true);
                this.paint.setPathEffect(null);
                this.paint.setColor(this.color);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setDither(true);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                this.paint.setStrokeWidth(10.0f);
                // Mirror of mode 2: the point sits five eighths across and both arms run left, so
                // a width of 80 places it at x = 50.
                int x2 = (getBounds().width() / 8) * 5;
                int y2 = getBounds().height() / 2;
                for (int i = 0; i < (getBounds().width() / 8) * 1.5d; i++) {
                    this.path.moveTo(x2 - i, y2 + i);
                    this.path.lineTo(x2 - i, y2 + i);
                }
                for (int i = 0; i < (getBounds().width() / 8) * 1.5d; i++) {
                    this.path.moveTo(x2 - i, y2 - i);
                    this.path.lineTo(x2 - i, y2 - i);
                }
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                return;
        }
    }

    @Override
    public final int getOpacity() {
        // Every shape leaves the rest of its bounds clear, so each mode is translucent.
        switch (this.mode) {
            case 0:
            case 1:
                return PixelFormat.TRANSLUCENT;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Ignored, so the icon's alpha comes only from its colour.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    /**
     * Ignored as well; the paint is given no colour filter.
     */
    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
}
