/*
 * Checks which config MainActivity runs on and how verify decides. First the shipped default
 * applies, and a cached JSON string in the "preference" store under "savedconfig" replaces it. A
 * licence server named by the appauth.url system property can then close the app. If it refuses,
 * the activity finishes, shows a toast and opens an outside page; if it cannot be reached, the
 * local config stays. The last tests cover verify.isLarger version ordering, parseConfig on
 * truncated JSON, and the script injected on page progress. The server's answer comes from another
 * thread, so waitFor mixes real sleeps with looper idling.
 */
package eauto.co.in.verifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import appauth.LicenceServer;
import eauto.co.in.MainActivity;
import utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @After
    public void clearSetting() {
        // System properties are process-wide; without clearing, the next test's activity would
        // contact a server that has already stopped.
        System.clearProperty("appauth.url");
    }

    /**
     * Each round sleeps 50 ms so the background check can finish, then runs whatever it posted. It
     * stops early once the activity is finishing, otherwise at the deadline, and the caller
     * asserts the outcome.
     */
    private static void waitFor(MainActivity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theShippedDefaultConfigIsAppliedAtStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Color.parseColor("#1E88E5"), activity.accentColor);
        assertEquals("https://eauto.co.in/", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aCachedConfigWinsOverTheDefault() {
        // commit writes synchronously, so the cached config is in place before the activity reads
        // it during create.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference", 0).edit()
                .putString("savedconfig", "{\"homepage\":\"https://eauto.co.in/shop\",\"accentcolor\":\"#ff0000\",\"navigationbar\":true}")
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cached "#ff0000" parses to Color.RED, and its homepage replaces the default one.
        assertEquals(Color.RED, activity.accentColor);
        assertEquals("https://eauto.co.in/shop", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void theRefusingLicenceServerClosesTheApp() throws Exception {
        LicenceServer server = new LicenceServer();
        try {
            System.setProperty("appauth.url", server.url());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits up to 10 s of real time for the refusal to finish the activity.
            waitFor(activity, 10000);
            assertTrue(activity.isFinishing());
            assertEquals("App is no longer valid", ShadowToast.getTextOfLatestToast());
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The refusal opens a fixed outside page through ACTION_VIEW.
            assertEquals("https://fiverr.com/exampleseller", opened.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withNoServerReachedTheAppRunsOnItsConfig() throws Exception {
        LicenceServer server = new LicenceServer();
        String url = server.url();
        // The URL of a stopped server points where nothing is listening, so the connection fails.
        server.stop();
        System.setProperty("appauth.url", url);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After 1.5 s the activity is still running on the default config's homepage.
        waitFor(activity, 1500);
        assertFalse(activity.isFinishing());
        assertEquals("https://eauto.co.in/", activity.config.getHomepage());
    }

    @Test
    public void isLargerOrdersVersionsByNumber() {
        // Only isLarger is used, so the config callback does nothing.
        verify v = new verify(RuntimeEnvironment.getApplication(), config -> { });
        // Parts are compared as numbers: 10 beats 6 in "1.0.10" against "1.0.6", and equal
        // versions are not larger.
        assertTrue(v.isLarger("1.0.10", "1.0.6"));
        assertFalse(v.isLarger("1.0.6", "1.0.6"));
        assertFalse(v.isLarger("0.9", "1.0"));
        assertTrue(v.isLarger("1.0", "0.9"));
    }

    @Test
    public void brokenJsonParsesToNoConfig() {
        // Truncated JSON yields null rather than an exception.
        assertNull(AppUtils.parseConfig("{\"homepage\": "));
    }

    @Test
    public void androidjsReachesThePageDecoded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Progress 60 triggers injection of the androidjs script; the expected text shows it
        // evaluated as plain JavaScript that adds the inapp class.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 60);
        assertEquals("(function() { document.documentElement.classList.add('inapp');return 'null'; })();",
                shadowOf(activity.webView).getLastEvaluatedJavascript());
    }
}
