package eauto.co.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import appauth.LicenceServer;

/** The splash applies the config verify reports (none here: no licence server), then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** verify's answer comes from its own thread: idle the main looper (clock held) until it arrived. */
    private static void awaitConfig(SplashActivity activity) throws InterruptedException {
        // 600 rounds of 50 ms allow up to thirty seconds of real time. idle() runs only what is
        // due, so the splash timers do not fire while waiting.
        for (int i = 0; i < 600 && activity.config == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("verify never answered", activity.config);
    }

    /** Lets the animations run until the splash starts the next screen; its class name. */
    private static String awaitLaunch(SplashActivity activity) throws InterruptedException {
        // Each round advances the looper clock by 100 ms, so the splash gets up to thirty seconds
        // of its own time to start the next screen.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the splash never ended", next);
        return next.getComponent().getClassName();
    }

    /** Starts the splash with the shipped default config changed as given (verify reports no config). */
    private static SplashActivity start(String splash, String logo) throws InterruptedException {
        // Only create has run, which leaves room to change the default config before start.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity activity = controller.get();
        // verify's null config is still queued: the main looper has not run since onCreate
        activity.defaultConfig.setSplash(splash);
        activity.defaultConfig.setSplashlogo(logo);
        controller.start().resume().visible();
        awaitConfig(activity);
        return activity;
    }

    @Test
    public void hexSplashAndAssetLogoThenMainActivity() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitConfig(activity);

        // With the shipped config the background is #1E88E5, no splash image is shown, and the
        // logo comes from the bundled drawable.
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) activity.views.background.getBackground()).getColor());
        assertEquals(View.GONE, activity.views.splashImage.getVisibility());
        assertEquals(R.drawable.splash_logo, shadowOf(activity.views.logoImage.getDrawable()).getCreatedFromResId());
        assertEquals(MainActivity.class.getName(), awaitLaunch(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imagesThatFailToLoadStillEndTheSplash() throws Exception {
        // an .svg goes through the image loader (listener SplashImageLoaderListener), the logo URL through Glide (SplashImageListener)
        SplashActivity activity = start("http://127.0.0.1:9/splash.svg", "http://127.0.0.1:9/logo.png");
        assertEquals(View.VISIBLE, activity.views.splashImage.getVisibility());
        // both failures report; the clock stays far below SplashActivity.WAIT_MS meanwhile
        for (int i = 0; i < 1500 && activity.splashState < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        assertEquals(2, activity.splashState);
        assertEquals(MainActivity.class.getName(), awaitLaunch(activity));
    }

    @Test
    public void splashAndLogoOfNoneReportNothingYetTheSplashEnds() throws Exception {
        SplashActivity activity = start("none", "none");
        // With "none" neither listener ever reports, yet the splash still hands over.
        assertEquals(0, activity.splashState);
        assertEquals(MainActivity.class.getName(), awaitLaunch(activity));
    }

    @Test
    public void aRefusedLicenceFinishesTheSplashAndNothingOpensMain() throws Exception {
        LicenceServer server = new LicenceServer();
        try {
            // The licence check reads this property. It is cleared in finally so later tests never
            // see it.
            System.setProperty("appauth.url", server.url());
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            awaitConfig(activity);
            assertTrue(activity.isFinishing());
            // The refusal opens a link outside the app instead of the main screen.
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
            // Ten more seconds of clock: no delayed launch of MainActivity may follow the refusal.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            System.clearProperty("appauth.url");
            server.stop();
        }
    }
}
