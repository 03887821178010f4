/*
 * Exercises one adapter class in several roles, chosen by the integers passed to its constructor:
 * Glide model-loader factories for resource ids and URIs, an SVG-to-bitmap transcoder, an emoji
 * metadata loader, a hermetic-overrides supplier and an instant-app caller check. Each test builds
 * a fresh adapter on the Robolectric application and drives it through the library API that would
 * normally call it, such as a Glide Registry or an EmojiCompat callback. The hermetic test writes
 * the static HermeticOverridesCache.overrides and clears it around every read. The caller test
 * changes the shadowed package manager and calling uid.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import androidx.collection.SimpleArrayMap;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceUriLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.google.android.gms.internal.measurement.HermeticFileOverrides;
import com.google.android.gms.internal.measurement.HermeticOverridesCache;
import com.google.android.gms.internal.measurement.Absent;
import com.google.android.gms.internal.measurement.Optional;

import eauto.co.in.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppServiceAdapterTest {
    /**
     * Robolectric creates a new application for every test, so the adapters built from this
     * context share no state between tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object open(ModelLoader loader, Object model) {
        Object[] out = new Object[1];
        // The 1 by 1 target size is only there to build the load data; only the fetcher is used.
        DataFetcher fetcher = loader.buildLoadData(model, 1, 1, new Options()).fetcher;
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                out[0] = data;
            }

            @Override
            public void onLoadFailed(Exception e) {
                out[0] = e;
            }
        });
        // The fetcher is cleaned up before returning, and callers only check the type of the
        // returned object, so a closed stream still passes their assertions.
        fetcher.cleanup();
        // The slot is read as soon as loadData returns, so only a result delivered on the calling
        // thread is seen; otherwise this is null and the instanceof checks fail.
        return out[0];
    }

    @SuppressWarnings("unchecked")
    @Test
    public void loaderFactoryOfEachTypeBuildsItsLoaderAndOpensRawResources() throws Exception {
        // Kind 4 serves raw resources as streams, so its data class must match what openResource
        // returns.
        AppServiceAdapter streams = new AppServiceAdapter(context, 4, 0);
        Object data = streams.openResource(context.getResources(), R.drawable.icon, null);
        assertTrue(streams.getDataClass().isInstance(data));
        streams.closeData(data);
        // Kind 3 is the same factory role but yields AssetFileDescriptor data.
        assertEquals(AssetFileDescriptor.class, new AppServiceAdapter(context, 3, 0).getDataClass());
        // getModelLoaders keeps the loaders whose handles() accepts the model, in append order, so
        // the index used below depends on the order of these appends.
        Registry registry = new Registry()
                .append(Integer.class, AssetFileDescriptor.class, new AppServiceAdapter(context, 3, 0))
                .append(Integer.class, InputStream.class, new AppServiceAdapter(context, 4, 0))
                .append(Uri.class, InputStream.class, new AppServiceAdapter(context, 5, 0))
                .append(Uri.class, InputStream.class, new AppServiceAdapter(context, 11, 0));
        List<ModelLoader<Integer, ?>> byId = registry.getModelLoaders(R.drawable.icon);
        // Index 0 comes from the first append, the kind 3 factory, and index 1 from the kind 4
        // factory.
        assertTrue(byId.get(0) instanceof DirectResourceLoader);
        assertTrue(open(byId.get(1), R.drawable.icon) instanceof InputStream);
        // An android.resource URI made of the package name and the numeric id, which the kind 5
        // factory handles through a resource URI loader.
        Uri resourceUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.drawable.icon);
        ModelLoader<Uri, ?> byUri = registry.getModelLoaders(resourceUri).get(0);
        assertTrue(byUri instanceof ResourceUriLoader);
        assertTrue(open(byUri, resourceUri) instanceof InputStream);
        // A media content URI is instead matched first by a MediaStore thumbnail loader.
        assertTrue(registry.getModelLoaders(Uri.parse("content://media/external/images/media/1")).get(0)
                instanceof MediaStoreImageThumbLoader);
    }

    @Test
    public void transcoderDrawsTheSvgIntoABitmapOfItsDocumentSize() throws Exception {
        AppServiceAdapter transcoder = new AppServiceAdapter(context, 0, 0);
        String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='%d' height='%d'><rect width='9' height='9'/></svg>";
        // Each row holds the document width and height, then the expected bitmap width and height:
        // 240 by 160 gives 241 by 161, and 24 by 16 gives 101 by 101.
        for (int[] size : new int[][] {{240, 160, 241, 161}, {24, 16, 101, 101}}) { // at least 100 px
            SVG document = SVG.getFromString(String.format(svg, size[0], size[1]));
            // The transcoded resource holds a BitmapDrawable, whose bitmap carries the drawn size.
            Bitmap bitmap = ((BitmapDrawable) transcoder.transcode(new SimpleResource<>(document), new Options()).get()).getBitmap();
            assertEquals(size[2], bitmap.getWidth());
            assertEquals(size[3], bitmap.getHeight());
        }
    }

    @Test
    public void metadataLoaderReportsToItsCallback() throws Exception {
        // load may report from another thread, so the test waits on a latch instead of checking
        // right after the call.
        CountDownLatch reported = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        new AppServiceAdapter(context, 0, 0).load(new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo metadataRepo) {
                reported.countDown();
            }

            @Override
            public void onFailed(Throwable throwable) {
                failure[0] = throwable;
                reported.countDown();
            }
        });
        assertTrue(reported.await(10, TimeUnit.SECONDS));
        // Under Robolectric no font provider is found, so the expected path is onFailed with this
        // message.
        assertEquals("EmojiCompat font provider not available on this device.", failure[0].getMessage());
    }

    @Test
    public void hermeticOverridesAreReadOnlyOnEngBuildsWithTestKeys() throws Exception {
        AppServiceAdapter supplier = new AppServiceAdapter(context, 0, 0);
        // The supplier caches its result in this static field, so it is cleared to force a fresh
        // read.
        HermeticOverridesCache.overrides = null;
        // On the default Robolectric build the overrides are not read at all and the supplier
        // returns Absent.
        assertSame(Absent.INSTANCE, supplier.get());

        HermeticOverridesCache.overrides = null;
        // Only an eng build whose tags include test-keys makes the supplier read the overrides
        // file.
        ShadowBuild.setType("eng");
        ShadowBuild.setTags("release-keys,test-keys");
        File dir = context.createDeviceProtectedStorageContext().getDir("phenotype_hermetic", 0);
        // Each line is package, flag and value separated by spaces, with the flag and value
        // percent-encoded; the second line is malformed and must be skipped.
        Files.write(new File(dir, "overrides.txt").toPath(), "eauto.co.in flag%20one on%3Dyes\nnot valid\n".getBytes());
        SimpleArrayMap parsed = (SimpleArrayMap) ((HermeticFileOverrides) ((Optional) supplier.get()).get()).overrides.get("eauto.co.in");
        // Cleared again so the overrides read here do not leak into other tests.
        HermeticOverridesCache.overrides = null;
        // The percent-encoded flag and value come back decoded, and the malformed line added no
        // entry.
        assertEquals("on=yes", parsed.get("flag one"));
        assertEquals(1, parsed.size());
    }

    @Test
    public void isCallerAllowedOnlyForInstantAppCallers() {
        // The two-argument constructor with kind 9 selects the caller check.
        AppServiceAdapter wrapper = new AppServiceAdapter(context, 9);
        assertFalse(wrapper.isCallerAllowed()); // this app itself is not an instant app

        PackageInfo instant = new PackageInfo();
        instant.packageName = "com.example.instant";
        instant.applicationInfo = new ApplicationInfo();
        instant.applicationInfo.packageName = instant.packageName;
        instant.applicationInfo.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(context.getPackageManager()).installPackage(instant);
        // The uid is mapped to the instant package so the check can resolve the calling package
        // from the binder uid.
        shadowOf(context.getPackageManager()).setNameForUid(20001, instant.packageName);
        ShadowBinder.setCallingUid(20001);
        assertTrue(wrapper.isCallerAllowed());
        // Uid 20002 has no package name mapped, so the check has nothing to test and answers
        // false.
        ShadowBinder.setCallingUid(20002); // a caller without a package name
        assertFalse(wrapper.isCallerAllowed());
    }
}
