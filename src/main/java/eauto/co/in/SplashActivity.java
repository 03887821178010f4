package eauto.co.in;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.SplashAnimatorListener;
import app.bridge.SplashConfigListener;
import eauto.co.in.verifier.AppConfig;
import eauto.co.in.verifier.verify;
import utils.AppUtils;

/**
 * The app's start. verify fetches the remote config (and checks the licence); SplashConfigListener
 * shows its splash colour or image and its logo and reports each part with proceed(). Then the logo
 * fades in, splits into two halves that slide apart and back, and MainActivity takes over.
 */
public class SplashActivity extends AppCompatActivity {
    /** How long to wait for parts that never report (see proceed), checked again until verify answered. */
    public static final long WAIT_MS = 3000;

    public String tag = "SplashActivity";
    public AppConfig config;
    public AppConfig defaultConfig;
    /** Parts reported ready since the config arrived (SplashConfigListener sets it to 0). */
    public int splashState;
    public String logoSource = "";
    /**
     * A main-looper handler: every delayed step of the splash runs on it, and onDestroy clears all
     * of them.
     */
    public Handler handler;
    public Runnable hideRunnable;
    public Runnable launchRunnable;
    public Views views;
    private Runnable waitRunnable;

    public static final class Views {
        public final RelativeLayout background;
        public final ImageView splashImage;
        public final ImageView logoImage;
        public final ImageView logoLeft;
        public final ImageView logoRight;

        Views(AppCompatActivity activity) {
            background = activity.findViewById(R.id.background);
            splashImage = activity.findViewById(R.id.splashImage);
            logoImage = activity.findViewById(R.id.logoImage);
            logoLeft = activity.findViewById(R.id.logoLeft);
            logoRight = activity.findViewById(R.id.logoRight);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        views = new Views(this);
        handler = new Handler(Looper.getMainLooper());
        // Parsed once, before verify starts.
        defaultConfig = AppUtils.parseConfig(AppUtils.loadDefaultConfig(this));
        // The logo splits: each half shows one side of it and slides out (SplashAnimatorListener 1
        // and 2); kind 2 then fades both back and SplashAnimationListener posts launchRunnable.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                // A logo that never loaded leaves no drawable. The halves then stay empty but
                // still move, so the launch still follows.
                Drawable logo = views.logoImage.getDrawable();
                if (logo != null) {
                    // Both halves share the logo drawable. Level 5000 is half of ClipDrawable's 0
                    // to 10000 range, so each half shows one side.
                    views.logoLeft.setImageDrawable(new ClipDrawable(logo, Gravity.LEFT, ClipDrawable.HORIZONTAL));
                    views.logoRight.setImageDrawable(new ClipDrawable(logo, Gravity.RIGHT, ClipDrawable.HORIZONTAL));
                    views.logoLeft.setImageLevel(5000);
                    views.logoRight.setImageLevel(5000);
                }
                // The halves start at the logo's current alpha so the swap does not show.
                views.logoLeft.setAlpha(views.logoImage.getAlpha());
                views.logoRight.setAlpha(views.logoImage.getAlpha());
                views.logoImage.setVisibility(View.INVISIBLE);
                // Each half moves a quarter of the logo's width: a 200 px logo moves each half 50
                // px, so they end 100 px apart.
                float shift = views.logoImage.getWidth() / 4f;
                views.logoLeft.animate().setDuration(400).alpha(1).translationX(-shift)
                        .setListener(new SplashAnimatorListener(SplashActivity.this, 1));
                views.logoRight.animate().setDuration(400).alpha(1).translationX(shift)
                        .setListener(new SplashAnimatorListener(SplashActivity.this, 2));
            }
        };
        launchRunnable = new Runnable() {
            @Override
            public void run() {
                // verify finishes the splash when the licence is refused: then nothing is launched
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        };
        waitRunnable = new Runnable() {
            @Override
            public void run() {
                // Until verify has answered, the check repeats every WAIT_MS, so the splash never
                // ends without a config.
                if (config == null) {
                    handler.postDelayed(this, WAIT_MS);
                } else if (splashState < 2) {
                    // Set to 2 so that a late proceed counts to 3 and does not start the logo a
                    // second time.
                    splashState = 2;
                    showLogo();
                }
            }
        };
        // Started before verify, so the first check comes WAIT_MS after onCreate.
        handler.postDelayed(waitRunnable, WAIT_MS);
        new verify(this, new SplashConfigListener(this));
    }

    /**
     * One part is ready: the splash (colour or image), then the logo. SplashConfigListener reports
     * each part once, directly or through an image listener whether the image loaded or not, so two
     * reports end the splash. A splash of "none" and a logo of "none" never report:
     * for those waitRunnable ends the splash once verify has answered, as it does for slow images.
     */
    public void proceed() {
        // Counts reports. Only the second one starts the logo; later ones do nothing.
        splashState++;
        if (splashState == 2) {
            showLogo();
        }
    }

    private void showLogo() {
        // The pending wait check is dropped, so showLogo runs once per splash.
        handler.removeCallbacks(waitRunnable);
        views.logoImage.animate().setDuration(500).alpha(1)
                .setListener(new SplashAnimatorListener(this, 0));
    }

    @Override
    protected void onDestroy() {
        // Drops every runnable still queued on handler, so no wait check or posted launch runs
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
