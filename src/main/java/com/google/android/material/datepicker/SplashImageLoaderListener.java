package com.google.android.material.datepicker;

import callbacks.ShareCallback;
import eauto.co.in.SplashActivity;

/**
 * The app's own image-loader listener (not a Material class; R8 put it in this package).
 * Kind 9: the splash image loaded from a URI; the splash goes on whether it loaded or not.
 */
public final class SplashImageLoaderListener implements ShareCallback {
    public final int kind;
    public final Object target;

    public SplashImageLoaderListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Failure and success both report, because SplashActivity counts one report per part. Without
     * it the splash would wait for its timeout.
     */
    @Override
    public void resetIcon() {
        ((SplashActivity) target).proceed();
    }

    @Override
    public void scheduleAction() {
        ((SplashActivity) target).proceed();
    }
}
