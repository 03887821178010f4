/*
 * Glide request listener that calls activity.proceed() when the splash background (mode 0) or logo
 * (other modes) request ends. Both modes do the same thing on success and failure.
 */
package app.bridge;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import eauto.co.in.SplashActivity;

public final class SplashImageListener implements RequestListener<Drawable> {
    public final SplashActivity activity;
    public final int mode;
    public SplashImageListener(SplashActivity activity,int mode){
        this.mode=mode;
        this.activity=activity;
    }
    // the splash screen continues whether the image loaded or not
    @Override public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (mode){
            case 0:activity.proceed();
            break;
            default:activity.proceed();
        }
        // Returning false leaves Glide to apply its usual failure handling to the target.
        return false;
    }

    @Override public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (mode){
            case 0:activity.proceed();
            break;
            default:activity.proceed();
            break;
        }
        // Returning false lets Glide set the drawable into the target, with any transition the
        // request set.
        return false;

    }
}
