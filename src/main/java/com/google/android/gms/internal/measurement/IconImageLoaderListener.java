package com.google.android.gms.internal.measurement;

import callbacks.ShareCallback;
import eauto.co.in.SplashActivity;

/**
 * The app's own image-loader listener (not a Play services class; R8 put it in this package).
 * Kind 18: the splash logo; the splash goes on whether the logo loaded or not. Kind 19: a tab
 * icon (NavTab); the loader already shows ic_circle while loading and on failure, so nothing
 * is left to do.
 */
public final class IconImageLoaderListener implements ShareCallback {
    public final int kind;
    public final Object target;

    public IconImageLoaderListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void resetIcon() {
        // A failed load takes the same path as a ready one, so kind 18 always lets the splash go
        // on.
        scheduleAction();
    }

    @Override
    public void scheduleAction() {
        // Every other kind does nothing, so target is never used for them.
        if (kind == 18) {
            ((SplashActivity) target).proceed();
        }
    }
}
