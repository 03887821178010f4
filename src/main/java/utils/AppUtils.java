package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import eauto.co.in.verifier.AppConfig;

/** Small helpers shared by the screens: units, the config file, image sources and colours. */
public final class AppUtils {

    /**
     * Scales by screen density: 50 dp at a density of 2.0 gives 100 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The default config shipped as the asset config.json, or null if it cannot be read. */
    public static String loadDefaultConfig(Context context) {
        try {
            // A missing asset or a failed read ends in the catch below and yields null.
            InputStream in = context.getAssets().open("config.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The bytes are gathered first and decoded once. A multi-byte UTF-8 character split
            // across two 4096-byte reads therefore stays whole.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.d("logevent", "loadDefaultConfig: " + e.toString());
            return null;
        }
    }

    /** The config in the given JSON, or null when there is none or it does not parse. */
    public static AppConfig parseConfig(String json) {
        try {
            // Malformed JSON throws and is caught below. A null or empty input gives null without
            // throwing.
            return new Gson().fromJson(json, AppConfig.class);
        } catch (Exception e) {
            Log.d("logevent", "parseConfig: " + e.toString());
            return null;
        }
    }

    /**
     * Where an image comes from: 0 no value, 1 empty, 2 "none" (hidden, keeps its space),
     * 3 "assets:" and a drawable name, 4 an .svg address or another non-web URI (the URI/SVG image
     * loader), 5 any other URL (Glide).
     */
    public static int getImageSourceType(String source) {
        if (source == null) {
            return 0;
        }
        if (source.length() == 0) {
            return 1;
        }
        // The checks run in this order, so "NONE" in any case is type 2, and "assets:x.svg" is
        // type 3, not 4.
        if (source.equalsIgnoreCase("none")) {
            return 2;
        }
        // Case-sensitive: "Assets:x" falls through to the URI checks.
        if (source.startsWith("assets:")) {
            return 3;
        }
        Uri uri = Uri.parse(source);
        String path = uri.getPath();
        String scheme = uri.getScheme();
        if ((path != null && path.toLowerCase().endsWith(".svg"))
                || (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https"))) {
            return 4;
        }
        return 5;
    }

    /** The drawable as a bitmap; vector and other drawables are drawn at their own size. */
    public static Bitmap getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1. The floor of 1 keeps createBitmap from
        // throwing on a zero or negative size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** True for a colour written as 6 or 8 hex digits (RRGGBB or AARRGGBB), without '#'. */
    public static boolean isHexString(String value) {
        // The whole string must match, so "#FF0000" and the 3-digit "F00" both fail. Strip '#'
        // with toHexColor first.
        return value != null && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}");
    }

    /** The colour's hex digits without '#'. */
    public static String toHexColor(String value) {
        // Removes every '#', not only a leading one. A null value throws NullPointerException.
        return value.replace("#", "");
    }
}
