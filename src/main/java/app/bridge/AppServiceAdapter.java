/*
 * Serves several unrelated roles chosen by the integer type given at construction: a Glide
 * model-loader factory and raw-resource opener, an emoji metadata loader, a supplier of parsed
 * flag overrides, an SVG-to-drawable transcoder, a promotional notification builder, and package,
 * density, caller and measurement-service helpers. In getDataClass, openResource and closeData,
 * type 3 means asset file descriptors and any other value means input streams. Those three must
 * therefore run on one instance so they agree on the data class. Most helpers use only the stored
 * context, which the first constructor sets to the application context unless type is 9.
 */
package app.bridge;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.internal.measurement.HermeticFileOverrides;
import com.google.android.gms.internal.measurement.HermeticOverridesCache;
import com.google.android.gms.internal.measurement.FlagRegistry;
import com.google.android.gms.internal.measurement.Absent;
import com.google.android.gms.internal.measurement.Optional;
import com.google.android.gms.internal.measurement.Present;
import com.google.android.gms.internal.measurement.Supplier;

import com.bumptech.glide.load.resource.SimpleResource;

import eauto.co.in.MainActivity;
import eauto.co.in.R;

import com.bumptech.glide.load.engine.Resource;

import com.google.android.gms.common.wrappers.InstantApps;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceUriLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;

import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.Options;

import com.google.android.gms.common.util.PlatformVersion;

import com.caverock.androidsvg.SVG;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class AppServiceAdapter implements androidx.emoji2.text.EmojiCompat.MetadataRepoLoader, ModelLoaderFactory, Supplier, ResourceTranscoder<SVG, Drawable> {
    public static AppServiceAdapter instance;
    public final Context context;
    /**
     * Selects the role. 3 gives the asset-descriptor loader, 4 the input-stream resource loader, 5
     * the resource-URI loader, and any other value the media store thumbnail loader with
     * input-stream data.
     */
    public final int type;

    /**
     * For every type but 9 the application context is stored, so an activity passed in is not
     * held. For type 9 the given context is checked non-null by Preconditions and stored as is.
     */
    public AppServiceAdapter(Context context, int type) {
        this.type = type;
        if (type != 9) {
            this.context = context.getApplicationContext();
            return;
        }
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    /**
     * Opens the URL and decodes the response body with BitmapFactory, blocking the calling thread.
     * A malformed URL, a failed connection or a read error is printed and yields null, and a body
     * BitmapFactory cannot decode also yields null. The try-with-resources closes the stream
     * before the finally block disconnects.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            try (InputStream in = urlConnection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        Context context = this.context;
        // Example: type 4 yields DirectResourceLoader's input-stream loader. Type 0 or 9 falls to
        // the default, which builds a thumbnail loader and does not use multiFactory.
        switch (this.type) {
            case 3:
                return DirectResourceLoader.assetFileDescriptorFactory(context).build(multiFactory);
            case 4:
                return DirectResourceLoader.inputStreamFactory(context).build(multiFactory);
            case 5:
                return ResourceUriLoader.newStreamFactory(context).build(multiFactory);
            default:
                return new MediaStoreImageThumbLoader(context);
        }
    }

    @Override
    public final void teardown() {
    }

    public final Class getDataClass() {
        // Must agree with openResource and closeData: only type 3 works with AssetFileDescriptor,
        // and every other type works with InputStream.
        return this.type != 3 ? InputStream.class : AssetFileDescriptor.class;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        // reading the field initializes its class
        Object overridesMarker = FlagRegistry.lock;
        Optional overrides;
        synchronized (HermeticOverridesCache.class) {
            overrides = HermeticOverridesCache.overrides;
            if (overrides == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                if ((buildType.equals("eng") || buildType.equals("userdebug"))
                        && (buildTags.contains("dev-keys") || buildTags.contains("test-keys"))) {
                    // From API 24 the directory is taken from device-protected storage, which is
                    // readable before the user first unlocks the device.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Disk reads and writes are allowed for this thread while the file is probed
                    // and parsed. getDir may create the directory. The previous policy is restored
                    // on both the normal and the throwing path.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        Optional fileOption = Absent.INSTANCE;
                        File overridesFile = null;
                        try {
                            // A RuntimeException from getDir is logged and treated as if no file
                            // existed, which leads to Absent.
                            overridesFile = new File(context.getDir("phenotype_hermetic", Context.MODE_PRIVATE), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                        }
                        if (overridesFile != null && overridesFile.exists()) {
                            fileOption = new Present(overridesFile);
                        }
                        if (fileOption.isPresent()) {
                            File file = (File) fileOption.get();
                            BufferedReader bufferedReader;
                            try {
                                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                            } catch (IOException e) {
                                // Failing to open a file that exists is rethrown unchecked, so
                                // get() throws rather than returning Absent.
                                throw new RuntimeException(e);
                            }
                            HermeticFileOverrides parsedOverrides;
                            try {
                                try {
                                    SimpleArrayMap packageOverrides = new SimpleArrayMap();
                                    HashMap decodedValues = new HashMap();
                                    // Each line must read "package name value", split at the first
                                    // two spaces, so the value may itself contain spaces. Name and
                                    // value are URI-decoded and the package is not. Example:
                                    // "com.app my%20flag a%20b c" gives package "com.app", flag
                                    // "my flag", value "a b c".
                                    while (true) {
                                        String line = bufferedReader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        String[] parts = line.split(" ", 3);
                                        // Lines with fewer than three fields are logged and
                                        // skipped. This includes an empty line, which splits into
                                        // one field.
                                        if (parts.length != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: ".concat(line));
                                        } else {
                                            String packagePart = parts[0];
                                            String flagPackage = new String(packagePart);
                                            String rawFlagName = parts[1];
                                            String flagName = Uri.decode(new String(rawFlagName));
                                            // Decoded values are memoised by their raw text, so
                                            // repeated values share one string. A decoded value of
                                            // 1024 chars or more is cached only when it is the
                                            // same object as the raw string.
                                            String flagValue = (String) decodedValues.get(parts[2]);
                                            if (flagValue == null) {
                                                String rawValue = new String(parts[2]);
                                                flagValue = Uri.decode(rawValue);
                                                if (flagValue.length() < 1024 || flagValue == rawValue) {
                                                    decodedValues.put(rawValue, flagValue);
                                                }
                                            }
                                            // Each package gets its own inner map on first sight.
                                            // A later line for the same package and flag
                                            // overwrites the earlier value, since
                                            // SimpleArrayMap.put replaces.
                                            if (!packageOverrides.containsKey(flagPackage)) {
                                                packageOverrides.put(flagPackage, new SimpleArrayMap());
                                            }
                                            ((SimpleArrayMap) packageOverrides.getOrDefault(flagPackage, null)).put(flagName, flagValue);
                                        }
                                    }
                                    String filePath = file.toString();
                                    StringBuilder message = new StringBuilder("Parsed ");
                                    message.append(filePath);
                                    message.append(" for Android package ");
                                    message.append(context.getPackageName());
                                    Log.w("HermeticFileOverrides", message.toString());
                                    parsedOverrides = new HermeticFileOverrides(packageOverrides);
                                } catch (Throwable parseError) {
                                    try {
                                        bufferedReader.close();
                                    } catch (Throwable closeError) {
                                        try {
                                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(parseError, closeError);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    throw parseError;
                                }
                                bufferedReader.close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            overrides = new Present(parsedOverrides);
                        } else {
                            overrides = Absent.INSTANCE;
                        }
                        StrictMode.setThreadPolicy(oldPolicy);
                    } catch (Throwable failure) {
                        StrictMode.setThreadPolicy(oldPolicy);
                        throw failure;
                    }
                } else {
                    overrides = Absent.INSTANCE;
                }
                // Absent is stored too, so the next call skips the build check and the file probe.
                HermeticOverridesCache.overrides = overrides;
            }
        }
        return overrides;
    }

    public final void closeData(Object data) throws IOException {
        // The cast follows type exactly as getDataClass does. Passing data of the other kind
        // throws ClassCastException.
        if (this.type != 3) {
            ((InputStream) data).close();
        } else {
            ((AssetFileDescriptor) data).close();
        }
    }

    @Override
    public final void load(androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
        // Runs the metadata load off the calling thread on an executor with no core threads and at
        // most one worker, which ends after 15 idle seconds. The runnable receives this loader,
        // the callback and the executor itself.
        androidx.emoji2.text.BackgroundThreadFactory threadFactory = new androidx.emoji2.text.BackgroundThreadFactory("EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.emoji2.text.MetadataLoadRunnable(this, loaderCallback, threadPoolExecutor, 0));
    }

    public final Object openResource(Resources resources, int resourceId, Resources.Theme theme) {
        // Type 3 opens an AssetFileDescriptor through openRawResourceFd, and other types open an
        // InputStream.
        return this.type != 3 ? resources.openRawResource(resourceId) : resources.openRawResourceFd(resourceId);
    }

    @Override
    public final Resource<Drawable> transcode(Resource<SVG> resource, Options options) {
        BitmapDrawable bitmapDrawable;
        SVG svg = resource.get();
        Picture picture;
        // sized from the document's width, height and viewBox at 96 dpi, else 512 x 512
        picture = svg.renderToPicture();
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        // getDocumentWidth/Height throw "SVG document is empty" when the document has no root
        int documentWidth = svg.getDocumentWidth() < 100.0f ? 100 : (int) svg.getDocumentWidth();
        int documentHeight = svg.getDocumentHeight() < 100.0f ? 100 : (int) svg.getDocumentHeight();
        int paddedWidth = pictureDrawable.getIntrinsicWidth() + 1;
        int paddedHeight = pictureDrawable.getIntrinsicHeight() + 1;
        int bitmapWidth = documentWidth + 1;
        int bitmapHeight = documentHeight + 1;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Maps the picture's intrinsic size plus one onto the bitmap. Example: a 24 by 24 picture
        // in a 101 by 101 bitmap gives paddedWidth 25 and scale 4.04 on both axes.
        canvas.scale((float) bitmapWidth / paddedWidth, (float) bitmapHeight / paddedHeight);
        // Bounds start at (1,1) in unscaled units, so at that 4.04 scale the drawing starts about
        // four pixels in from the top-left edge.
        pictureDrawable.setBounds(1, 1, paddedWidth + 1, paddedHeight + 1);
        pictureDrawable.draw(canvas);
        bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
        return new SimpleResource<Drawable>(bitmapDrawable);
    }

    /**
     * Posts a notification on the promo_notices channel that opens MainActivity. Body text is
     * shown in big-text style. With an image URL, the image is downloaded on the calling thread
     * and shown in big-picture style.
     */
    public final void showPromoNotification(String title, String body, String deeplinkUrl, String imageUrl, String notificationId) {
        int pendingFlags;
        Context context = this.context;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "promo_notices");
        builder.setSmallIcon(2131165360);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(body);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(body);
        builder.setStyle(textStyle);
        builder.setColor(context.getResources().getColor(R.color.colorAccent));
        // The big-picture style replaces the big-text style set above. A failed download leaves
        // both bitmaps null. Passing null to bigLargeIcon hides the large icon while expanded.
        if (imageUrl != null) {
            Bitmap largeIcon = downloadBitmap(imageUrl);
            builder.setLargeIcon(largeIcon);
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.bigPicture(downloadBitmap(imageUrl));
            pictureStyle.bigLargeIcon(null);
            builder.setStyle(pictureStyle);
        }
        Intent intent = new Intent(context, MainActivity.class);
        // Uses the same deeplink action and burl extra that DeeplinkClickListener sends for a
        // notification link.
        if (deeplinkUrl != null) {
            intent.setAction("deeplink");
            intent.putExtra("burl", deeplinkUrl);
        }
        if (notificationId != null) {
            intent.putExtra("notificationid", notificationId);
        }
        // From API 31 a PendingIntent must state its mutability. FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // One request code per notification, so that each keeps its own link and id; one without
        // an id gets a number of its own.
        int requestCode = notificationId != null ? Integer.parseInt(notificationId) : (int) System.currentTimeMillis();
        // The request code also serves as the notification id, so a repeat notificationId replaces
        // both the shown notification and its intent extras. notificationId must parse as a
        // decimal int, or NumberFormatException is thrown before anything is posted.
        builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, pendingFlags));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.notify(requestCode, builder.build());
        }
    }

    public final ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final float dpToPx(float dp) {
        // Scales by densityDpi over the 160 dpi baseline. Example: 2 dp on a 480 dpi screen gives
        // 3.0 times 2, which is 6.0 px.
        return (this.context.getResources().getDisplayMetrics().densityDpi / 160.0f) * dp;
    }

    public final PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns true only for an instant-app caller. A call from this app's own UID asks whether
     * this app is an instant app. Another UID, from API 26, is resolved to a package name and
     * checked. Every other case returns false.
     */
    public final boolean isCallerAllowed() {
        int callingUid = Binder.getCallingUid();
        Context context = this.context;
        if (callingUid == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public final void onStartService() {
        // The logger is fetched from the shared measurement runtime and passed through
        // ensureInitialized before use, as in every lifecycle method here.
        MeasurementLogger logger = MeasurementRuntime.getInstance(this.context, null, null).logger;
        MeasurementRuntime.ensureInitialized(logger);
        logger.verbose.log("Local AppMeasurementService is starting up");
    }

    public final void onStopService() {
        MeasurementLogger logger = MeasurementRuntime.getInstance(this.context, null, null).logger;
        MeasurementRuntime.ensureInitialized(logger);
        logger.verbose.log("Local AppMeasurementService is shutting down");
    }

    public final void onServiceRebind(Intent intent) {
        // A null intent is logged as an error and otherwise ignored. A non-null intent only has
        // its action logged.
        if (intent == null) {
            getLogger().error.log("onRebind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().verbose.logValue("onRebind called. action", action);
    }

    public final void onServiceUnbind(Intent intent) {
        if (intent == null) {
            getLogger().error.log("onUnbind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().verbose.logValue("onUnbind called for intent. action", action);
    }

    public final MeasurementLogger getLogger() {
        MeasurementLogger logger = MeasurementRuntime.getInstance(this.context, null, null).logger;
        MeasurementRuntime.ensureInitialized(logger);
        return logger;
    }

    /**
     * Unlike the first constructor, this one stores the context exactly as given, with no
     * application-context switch and no null check, whatever the type.
     */
    public AppServiceAdapter(Context context, int type, int marker) {
        this.type = type;
        this.context = context;
    }
}
