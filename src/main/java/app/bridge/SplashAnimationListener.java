package app.bridge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import eauto.co.in.SplashActivity;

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
                final SplashActivity activity = host.activity;
                activity.handler.post(activity.launchRunnable);
                break;
        }
    }
}
