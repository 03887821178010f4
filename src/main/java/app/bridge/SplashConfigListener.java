/*
 * Applies a remote AppConfig to a SplashActivity: it picks the config, or the activity's default
 * when none arrives, stores it on the activity, then sets up the splash background and after that
 * the logo. The background can be a hex color; otherwise the background and the logo are both
 * routed by AppUtils.getImageSourceType, where types 0 to 2 load nothing, type 3 names a drawable,
 * type 4 is a URI and anything else is loaded as a URL. Progress goes through activity.proceed(),
 * which this method calls zero to two times itself, leaving the other cases to the image
 * listeners.
 */
package app.bridge;

import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.internal.measurement.IconImageLoaderListener;

import eauto.co.in.SplashActivity;
import eauto.co.in.verifier.AppConfig;
import eauto.co.in.verifier.verify;

import imageloader.ImageLoader;
import utils.AppUtils;

public final class SplashConfigListener implements verify.remoteConfigListener {
    public final SplashActivity activity;
    public SplashConfigListener(SplashActivity activity){this.activity=activity;}
    @Override public final void onConfigChanged(AppConfig conf) {
        Log.d(activity.tag,"onConfigChanged");
        // A null config falls back to activity.defaultConfig, and the chosen one is stored on the
        // activity.
        final AppConfig config;
        if (conf != null) {
            config = conf;
        } else {
            config = activity.defaultConfig;
        }
        activity.config = config;
        activity.splashState = 0;
        // The splash source falls back from the config's value to the default config's when empty
        // or null, and then to #ffffff; e.g. both null gives a white background.
        String splashSource = "";
        if (config.getSplash() != null) splashSource = config.getSplash();
        if (splashSource.length() == 0) {
            splashSource = activity.defaultConfig.getSplash();
            if (splashSource == null) splashSource = "#ffffff";
        }
        // The text is tested with every '#' removed, so "#1a2b3c" and "1a2b3c" are treated alike;
        // toHexColor's result is prefixed with '#' for parsing and saved into both configs.
        if (AppUtils.isHexString(splashSource.replace("#", ""))) {
            final String color = AppUtils.toHexColor(splashSource);
            config.setSplash(color);
            activity.defaultConfig.setSplash(color);
            try {
                activity.views.background.setBackgroundColor(Color.parseColor("#" + color));
                activity.views.splashImage.setVisibility(View.GONE);
                Log.d(activity.tag, "processConfig: color successfully set to " + color);
            } catch (Exception e) {
                Log.d(activity.tag, "processConfig: color error:" + e.toString());
                activity.views.background.setBackgroundColor(Color.WHITE);
                activity.views.splashImage.setVisibility(View.GONE);
            }
            activity.proceed();

        } else {
            Log.d(activity.tag, "processConfig: it is not a hex string");
            activity.views.splashImage.setVisibility(View.VISIBLE);
            // Types 0, 1 and 2 load no image and call no proceed() here.
            switch (AppUtils.getImageSourceType(splashSource)) {
                case 0:
                case 1:
                    break;
                case 2:
                    break;
                case 3://drawable resource referenced with an assets: prefix
                    // With the prefix removed, e.g. assets:splash becomes splash, the name is
                    // resolved by getIdentifier among this package's drawables.
                    final String fileNameInAssets = splashSource.replaceAll("assets:", "");
                    try {
                        int resId = activity.getResources()
                                .getIdentifier(fileNameInAssets, "drawable", activity.getPackageName());
                        activity.views.splashImage.setImageResource(resId);
                        // Success proceeds inside the try; a thrown lookup or setImageResource
                        // reaches the call after the catch instead.
                        activity.proceed();
                        break;
                    } catch (Exception e) {
                        // continue without the image
                    }
                    activity.proceed();
                    break;
                case 4://it is uri
                    // No proceed() call is made here; continuing is left to the loader's listener.
                    ImageLoader.getInstance().with(activity).setListener(new com.google.android.material.datepicker.SplashImageLoaderListener(9, activity))
                            .load(Uri.parse(splashSource), activity.views.splashImage).centerCrop();
                    break;
                default:
                    //URL is assumed
                    Glide.with(activity).load(splashSource).listener(new SplashImageListener(activity,0)).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(activity.views.splashImage);
                    break;
            }
        }
        // A config logo replaces activity.logoSource only when non-null; otherwise the activity's
        // current value must be non-null, since its length is read next.
        if (config.getSplashlogo() != null) {
            activity.logoSource = config.getSplashlogo();
        }

        // An empty logo source falls back to the default config's logo, then to empty text.
        if (activity.logoSource.length() == 0) {
            activity.logoSource = activity.defaultConfig.getSplashlogo();
            if (activity.logoSource == null)
                activity.logoSource = "";
        }
        final int loadingMethod = AppUtils.getImageSourceType(activity.logoSource);
        Log.d(activity.tag, "processConfig: loading method: " + loadingMethod);
        switch (loadingMethod) {
            // Types 0 and 1 load no logo but still proceed, while type 2 neither loads nor
            // proceeds.
            case 0:
            case 1:
                activity.proceed();
                break;
            case 2:
                break;
            case 3://from assets
                Log.d(activity.tag, "processConfig: loading from assets");
                String fileName = activity.logoSource.replaceAll("assets:", "");
                try {
                    int resId = activity.getResources()
                            .getIdentifier(fileName, "drawable", activity.getPackageName());
                    activity.views.logoImage.setImageResource(resId);
                    activity.proceed();
                    break;
                } catch (Exception e) {
                    Log.d(activity.tag, "processConfig: error splashlogo resource identifier:" + e.toString());
                }
                activity.proceed();
                break;
            case 4://uri
                // As with the splash URI, continuing is left to this listener.
                ImageLoader.getInstance().with(activity).setListener(new IconImageLoaderListener(18, activity))
                        .load(Uri.parse(activity.logoSource), activity.views.logoImage).fitCenter();
                break;
            default://url
                // The mode-1 listener calls proceed() on either outcome, like the splash one.
                Glide.with(activity).load(activity.logoSource).listener(new SplashImageListener(activity,1)).fitCenter().transition(DrawableTransitionOptions.withCrossFade()).into(activity.views.logoImage);
                break;
        }
    }
}
