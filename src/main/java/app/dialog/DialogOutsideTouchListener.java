/*
 * Catches touches on a dialog window that land outside its content view, whose bounds are shifted
 * by the given insets. Those touches are forwarded to Dialog.onTouchEvent rewritten as outside
 * touches, while touches inside are left to normal handling. Only the left and top insets are
 * kept, since the content's own width and height supply the rest.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        // Example: content at (0,0) sized 300 by 200 with insets 16 and 24 gives a hit area from
        // 16 to 316 across and from 24 to 224 down.
        float left = content.getLeft() + this.insetLeft;
        float right = content.getWidth() + left;
        float top = content.getTop() + this.insetTop;
        if (new RectF(left, top, right, content.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false lets the content view handle the touch itself.
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // From API 28 only the lift is turned into ACTION_OUTSIDE, which the platform's
        // close-on-touch check accepts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before API 28 the check looks for a down event outside the window. The copy is therefore
        // turned into a down event placed one pixel beyond the touch slop above and left of the
        // origin, so the slop allowance still counts it as outside.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
