/*
 * Tests three small pieces of the Glide engine. FetchTask encodes a locked value to the disk cache
 * under its key and then releases the value. MessageCallback recycles the resource carried by a
 * message of type 1 only. WebViewCallback recycles a resource at once or through the main-thread
 * handler. The shared recycled flag records whether the LockedValue built by task() was finally
 * recycled, which shows its lock was released.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideEnginePiecesTest {
    /**
     * Set by the resource's recycle(); tests reset it before reusing it.
     */
    private final boolean[] recycled = new boolean[1];

    /**
     * Builds a task whose encoder writes the resource's string to the given file, or throws when
     * failing is true, and whose callback is a locked value wrapping "page body".
     */
    private FetchTask task(Object key, boolean failing) {
        FetchTask task = new FetchTask();
        task.key = new ObjectKey(key);
        task.fetcher = new ResourceEncoder<String>() {
            @Override
            public EncodeStrategy getEncodeStrategy(Options options) {
                // The encode strategy is not checked here.
                return EncodeStrategy.TRANSFORMED;
            }

            @Override
            public boolean encode(Resource<String> data, File file, Options options) {
                if (failing) {
                    throw new IllegalStateException("disk full");
                }
                try {
                    Files.write(file.toPath(), data.get().getBytes());
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
        LockedValue<String> value = new LockedValue<>(new SimpleResource<String>("page body") {
            @Override
            public void recycle() {
                recycled[0] = true;
            }
        });
        value.recycle(); // asked while locked: waits for the unlock
        task.callback = value;
        return task;
    }

    @Test
    public void fetchTaskWritesItsValueUnderItsKeyThenUnlocks() throws Exception {
        DiskCache cache = DiskLruCacheWrapper.create(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide"), 1 << 20);
        // The cache is handed over as a supplier, and the task reaches it only through that
        // supplier.
        task("page", false).run(() -> cache, new Options());
        assertEquals("page body", new String(Files.readAllBytes(cache.get(new ObjectKey("page")).toPath())));
        // The recycle requested while the value was locked ran once the task unlocked it.
        assertTrue(recycled[0]);

        recycled[0] = false;
        FetchTask failing = task("other", true);
        // The encoder's exception reaches the caller of run.
        assertThrows(IllegalStateException.class, () -> failing.run(() -> cache, new Options()));
        // A failed encode leaves no entry under the key.
        assertNull(cache.get(new ObjectKey("other")));
        // The value is unlocked and recycled even though the encode threw.
        assertTrue(recycled[0]);
    }

    @Test
    public void messageCallbackRecyclesOnMessageOneOnly() {
        // The constructor argument 0 has no visible effect in this test.
        MessageCallback callback = new MessageCallback(0);
        int[] count = new int[1];
        RecyclableResource resource = () -> count[0]++;
        // A message of type 0 is not handled and leaves the resource alone.
        assertFalse(callback.handleMessage(Message.obtain(null, 0, resource)));
        assertEquals(0, count[0]);
        // A message of type 1 is handled and recycles its resource exactly once.
        assertTrue(callback.handleMessage(Message.obtain(null, 1, resource)));
        assertEquals(1, count[0]);
    }

    @Test
    public void postRecyclesAtOnceOrThroughTheHandler() {
        WebViewCallback recycler = new WebViewCallback();
        int[] count = new int[1];
        // With false the recycle runs at once on the calling thread.
        recycler.post(() -> count[0]++, false);
        assertEquals(1, count[0]);

        // With true it is posted to the main looper and runs only when the looper is idled.
        recycler.post(() -> count[0]++, true);
        assertEquals(1, count[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count[0]);

        // a recycle started while one runs is queued, not nested
        recycler.post(() -> {
            recycler.post(() -> count[0] += 10, false);
            count[0]++;
        }, false);
        // Only the outer recycle has run: 2 plus 1 gives 3.
        assertEquals(3, count[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // The queued inner recycle adds 10 after the idle: 3 plus 10 gives 13.
        assertEquals(13, count[0]);
    }
}
