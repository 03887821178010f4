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

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        float left = findViewById.getLeft() + this.insetLeft;
        float width = findViewById.getWidth() + left;
        float top = findViewById.getTop() + this.insetTop;
        if (new RectF(left, top, width, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            obtain.setAction(MotionEvent.ACTION_DOWN);
            obtain.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
