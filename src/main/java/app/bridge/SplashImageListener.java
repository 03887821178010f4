package app.bridge;

import eauto.co.in.SplashActivity;

import imagerequest.ImageLoadListener;
import imagesource.ImageDataSource;
import imagetarget.ImageTarget;

/**
 * Both callbacks call proceed(), so a failed image never blocks the splash screen; mode picks the
 * same branch either way.
 */
public final class SplashImageListener implements ImageLoadListener {
    public final SplashActivity activity;
    public final int mode;
    public SplashImageListener(SplashActivity activity,int mode){
        this.mode=mode;
        this.activity=activity;
    }
    // the splash screen continues whether the image loaded or not
    @Override public final void onLoadFailed(ImageTarget target) {
        switch (mode){
            case 0:activity.proceed();
            break;
            default:activity.proceed();
        }
    }

    @Override public final void onResourceReady(Object resource, Object model, ImageTarget target, ImageDataSource dataSource, boolean isFirstResource) {
        switch (mode){
            case 0:activity.proceed();
            break;
            default:activity.proceed();
            break;
        }

    }
}
