/*
 * Opens an offscreen layer over the whole canvas, blended through paint.
 */
package app.bridge;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CanvasHelper {
    public static void saveLayer(Canvas canvas, Paint paint) {
        canvas.saveLayer(null, paint);
    }
}
