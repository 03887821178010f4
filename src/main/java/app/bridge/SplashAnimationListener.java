/*
 * Animator end handler: kind 0 does nothing, and any other kind posts the activity's
 * launchRunnable to its handler, so the launch runs in a later message rather than inside the
 * animator callback.
 */
package app.bridge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SplashAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SplashAnimatorListener host;

    public SplashAnimationListener(SplashAnimatorListener host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                break;
            default:
                host.activity.handler.post(host.activity.launchRunnable);
                break;
        }
    }
}
