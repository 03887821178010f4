/*
 * Continues a SplashActivity's splash sequence when an animation ends, choosing the next step by
 * mode. It reads the activity's handler, hideRunnable and logo views, and hands itself to the
 * SplashAnimationListeners it creates for the two logo halves.
 */
package app.bridge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateDecelerateInterpolator;

import eauto.co.in.SplashActivity;

public final class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;
    public final int mode;
    public SplashAnimatorListener (SplashActivity activity,int mode){
        super();
        this.mode=mode;
        this.activity=activity;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode){
            case 0:
                // Mode 0 waits 1000 ms before posting hideRunnable.
                activity.handler.postDelayed(activity.hideRunnable, 1000);
                break;
            case 1:
                break;
            default:
                // Any mode other than 0 or 1 fades both logo halves to transparent and slides them
                // back to translationX 0 over 200 ms, the left half with a listener of kind 0 and
                // the right with kind 1.
                activity.views.logoLeft.animate()
                        .setDuration(200)
                        .alpha(0)
                        .translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new SplashAnimationListener(this,0));
                activity.views.logoRight.animate()
                        .setDuration(200)
                        .alpha(0)
                        .translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new SplashAnimationListener(this,1));
                break;
        }
    }
}
