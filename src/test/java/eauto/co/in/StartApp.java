/*
 * Boots the app as a launcher tap would and records what the main screen shows. The launch intent
 * comes from the package manager, and its component's class is loaded by name. The splash's
 * started-activity queue is polled while the looper is advanced, because the handover waits on
 * background work and animations. The intent the splash hands over then builds MainActivity. After
 * that, the title, the requested URL and each bottom-bar tab's visible texts are printed, and the
 * decor view is drawn with native graphics into a PNG. The qualifiers fix a 360 by 640 dp screen
 * at xhdpi.
 */
package eauto.co.in;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The start command (not a test of its own): mvn -B test -Dtest=StartApp
 * Starts the launcher activity the way Android does, lets the splash hand over, prints what the main
 * screen shows and writes it as start-app.png into the build directory.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when no activity in the manifest carries the MAIN and LAUNCHER filters,
        // which the assert reports.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // Passing the launch intent lets the activity see the same intent the launcher would send.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("started " + launch.getComponent().getClassName());
        Intent next = null;
        // Each of at most 600 rounds sleeps 50 ms of real time so background threads can progress,
        // then runs 100 ms of main-looper time. That caps the wait near 30 s real and 60 s
        // simulated.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash did not hand over", next);
        System.out.println("splash handed over to " + next.getComponent().getClassName());

        // The cast expects the splash to hand over to MainActivity; any other target throws
        // ClassCastException here.
        MainActivity main = (MainActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Three simulated seconds let the posted config, layout and page-load work run before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("title: " + main.getTitle());
        System.out.println("url asked for: " + shadowOf(main.webView).getLastLoadedUrl());
        ViewGroup bar = main.binding.bottombarRecyclerview;
        // Walks only the tab views the bottom bar currently has as children.
        for (int i = 0; i < bar.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(bar.getChildAt(i), texts);
            System.out.println("tab " + (i + 1) + ": " + (texts.isEmpty() ? "(icon only)" : String.join(" ", texts)));
        }

        View root = main.getWindow().getDecorView();
        // The decor view must already have a positive width and height, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(buildDir(), "start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Unchecked cast: whatever class the intent names is used as an Activity; an unknown name
        // throws ClassNotFoundException.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void texts(View view, List<String> texts) {
        // An invisible or gone view skips its whole subtree, so hidden labels are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; a tab whose texts are all empty prints as icon only.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The build directory: where the resource apk Robolectric was given lies (see pom.xml). */
    private static File buildDir() throws Exception {
        Properties config = new Properties();
        // Reads the Android test properties file from the classpath; its android_resource_apk
        // entry gives the apk path, and the parent of that path is returned.
        try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }
}
