/*
 * Builds rounded, colour-derived backgrounds for touch feedback. Colours are lightened or darkened
 * per RGB channel by a fraction, keeping alpha, and tint chooses between the two with isDimEnough.
 * createRipple uses tint for the pressed and focused shades. Below Lollipop it returns a state
 * list of RoundedBackgroundDrawable; otherwise it returns a RippleDrawable whose mask comes from
 * makeBackground. In every method the two mode branches run the same code, and mode only reaches
 * the RoundedBackgroundDrawable instances that createRipple makes.
 */
package app.bookmarks;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

import java.util.Arrays;

public final class RippleColors {
    /**
     * Corner radius in pixels for makeBackground. It stays 0 until createRipple sets it to 100, so
     * calling makeBackground first gives square corners.
     */
    public int radius;
    public final int mode;

    public RippleColors(int mode) {
        this.mode = mode;
    }

    /**
     * Scales each channel up by fraction and clamps at 255. With a fraction of 0.2, a channel of
     * 100 becomes 120 and 230 becomes 255 (276 clamped). Alpha is kept as it is.
     */
    public final int lighten(int color, double fraction) {
        switch (this.mode) {
            case 0:
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                int r = lightenChannel(red, fraction);
                int g = lightenChannel(green, fraction);
                int b = lightenChannel(blue, fraction);
                return Color.argb(Color.alpha(color), r, g, b);
            default:
                int red2 = Color.red(color);
                int green2 = Color.green(color);
                int blue2 = Color.blue(color);
                int r2 = lightenChannel(red2, fraction);
                int g2 = lightenChannel(green2, fraction);
                int b2 = lightenChannel(blue2, fraction);
                return Color.argb(Color.alpha(color), r2, g2, b2);
        }
    }

    /**
     * True only when isChannelDim holds for all three of red, green and blue.
     */
    public final boolean isDimEnough(int color, double fraction) {
        switch (this.mode) {
            case 0:
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                return isChannelDim(red, fraction) && isChannelDim(green, fraction) && isChannelDim(blue, fraction);
            default:
                int red2 = Color.red(color);
                int green2 = Color.green(color);
                int blue2 = Color.blue(color);
                return isChannelDim(red2, fraction) && isChannelDim(green2, fraction) && isChannelDim(blue2, fraction);
        }
    }

    /**
     * Scales each channel down by fraction, floored at 0. With 0.2, a channel of 200 becomes 160.
     * Alpha is kept.
     */
    public final int darken(int color, double fraction) {
        switch (this.mode) {
            case 0:
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                int r = darkenChannel(red, fraction);
                int g = darkenChannel(green, fraction);
                int b = darkenChannel(blue, fraction);
                return Color.argb(Color.alpha(color), r, g, b);
            default:
                int red2 = Color.red(color);
                int green2 = Color.green(color);
                int blue2 = Color.blue(color);
                int r2 = darkenChannel(red2, fraction);
                int g2 = darkenChannel(green2, fraction);
                int b2 = darkenChannel(blue2, fraction);
                return Color.argb(Color.alpha(color), r2, g2, b2);
        }
    }

    /**
     * Lightens when isDimEnough holds, otherwise darkens, by the same fraction.
     */
    public final int tint(int color, double fraction) {
        switch (this.mode) {
            case 0:
                return isDimEnough(color, fraction) ? lighten(color, fraction) : darken(color, fraction);
            default:
                return isDimEnough(color, fraction) ? lighten(color, fraction) : darken(color, fraction);
        }
    }

    /**
     * True only when each of the red, green and blue components read from the argument, grown by
     * fraction, stays below 255.
     */
    public final boolean isChannelDim(int channel, double fraction) {
        switch (this.mode) {
            case 0:
                int red = Color.red(channel);
                int green = Color.green(channel);
                int blue = Color.blue(channel);
                if (red + red * fraction < 255.0d && green + green * fraction < 255.0d && blue + blue * fraction < 255.0d) {
                    return true;
                }
                return false;
            default:
                int red2 = Color.red(channel);
                int green2 = Color.green(channel);
                int blue2 = Color.blue(channel);
                if (red2 + red2 * fraction < 255.0d && green2 + green2 * fraction < 255.0d && blue2 + blue2 * fraction < 255.0d) {
                    return true;
                }
                return false;
        }
    }

    public final int darkenChannel(int channel, double fraction) {
        switch (this.mode) {
            case 0:
                // The int cast truncates toward zero: 101 with 0.15 gives 85.85, stored as 85.
                return (int) Math.max(channel - channel * fraction, 0.0d);
            default:
                return (int) Math.max(channel - channel * fraction, 0.0d);
        }
    }

    public final int lightenChannel(int channel, double fraction) {
        switch (this.mode) {
            case 0:
                // Truncated the same way. A channel of 0 stays 0 for any fraction, so black is not
                // lightened by this.
                return (int) Math.min(channel + channel * fraction, 255.0d);
            default:
                return (int) Math.min(channel + channel * fraction, 255.0d);
        }
    }

    /**
     * Fills a rounded rectangle with the given colour. All eight corner radii, an x and y pair per
     * corner, are set to radius, and there is no inner cutout.
     */
    public final ShapeDrawable makeBackground(int color) {
        switch (this.mode) {
            case 0:
                float[] borderRadius = new float[8];
                Arrays.fill(borderRadius, this.radius);
                RoundRectShape shape = new RoundRectShape(borderRadius, null, null);
                ShapeDrawable background = new ShapeDrawable(shape);
                background.getPaint().setColor(color);
                return background;
            default:
                float[] borderRadius2 = new float[8];
                Arrays.fill(borderRadius2, this.radius);
                RoundRectShape shape2 = new RoundRectShape(borderRadius2, null, null);
                ShapeDrawable background2 = new ShapeDrawable(shape2);
                background2.getPaint().setColor(color);
                return background2;
        }
    }

    public final Drawable createRipple(int color) {
        switch (this.mode) {
            case 0:
                // Set first so that the makeBackground call below builds its mask with 100-pixel
                // corners.
                this.radius = 100;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // StateListDrawable picks the first state set that matches. Pressed therefore
                    // wins over focused, and the empty set placed last matches every other state.
                    StateListDrawable list = new StateListDrawable();
                    // Pressed uses a 0.2 shift; focused uses a stronger 0.4 shift.
                    list.addState(new int[]{android.R.attr.state_pressed}, new RoundedBackgroundDrawable(100.0f, tint(color, 0.2d), 0));
                    list.addState(new int[]{android.R.attr.state_focused}, new RoundedBackgroundDrawable(100.0f, tint(color, 0.4d), 0));
                    list.addState(new int[0], new RoundedBackgroundDrawable(100.0f, color, 0));
                    return list;
                }
                // The ripple is drawn in the 0.2 tint over a rounded content layer. The mask from
                // makeBackground keeps it inside the rounded shape, and only the mask's shape
                // matters, not its colour.
                return new RippleDrawable(ColorStateList.valueOf(tint(color, 0.2d)), new RoundedBackgroundDrawable(100.0f, color, 0), makeBackground(color));
            default:
                this.radius = 100;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    StateListDrawable list2 = new StateListDrawable();
                    // Same as the mode 0 branch, except the background drawables are built with
                    // mode 1.
                    list2.addState(new int[]{android.R.attr.state_pressed}, new RoundedBackgroundDrawable(100.0f, tint(color, 0.2d), 1));
                    list2.addState(new int[]{android.R.attr.state_focused}, new RoundedBackgroundDrawable(100.0f, tint(color, 0.4d), 1));
                    list2.addState(new int[0], new RoundedBackgroundDrawable(100.0f, color, 1));
                    return list2;
                }
                return new RippleDrawable(ColorStateList.valueOf(tint(color, 0.2d)), new RoundedBackgroundDrawable(100.0f, color, 1), makeBackground(color));
        }
    }
}
