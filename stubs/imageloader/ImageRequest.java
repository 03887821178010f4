/*
 * Stand-in for the request of the URI/SVG image loader library (see ImageLoader), which no registry
 * serves: collects placeholder, size and scaling, and start() hands the load to Glide with the app's
 * ImageLoadListener (kind 1: software layer for the picture, then the ShareCallback). A request that
 * is not started by its caller starts itself on the main thread's next turn, after the chained calls.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caverock.androidsvg.SVG;

import app.bridge.ImageLoadListener;
import callbacks.ShareCallback;

public final class ImageRequest {
    private final Context context;
    private final Uri uri;
    private final ImageView view;
    private final ShareCallback listener;
    private final int errorRes;
    private int placeholderRes;
    private int width;
    private int height;
    private boolean centerCrop;
    private boolean fitCenter;
    private boolean started;

    ImageRequest(Context context, Uri uri, ImageView view, ShareCallback listener, int placeholderRes, int errorRes) {
        this.context = context;
        this.uri = uri;
        this.view = view;
        this.listener = listener;
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    public ImageRequest placeholder(int resId) {
        this.placeholderRes = resId;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest centerCrop() {
        this.centerCrop = true;
        this.fitCenter = false;
        return this;
    }

    public ImageRequest fitCenter() {
        this.fitCenter = true;
        this.centerCrop = false;
        return this;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        RequestBuilder<Drawable> request = Glide.with(context).load(uri)
                .listener(new ImageLoadListener(1, listener));
        String path = uri.getPath();
        if (path != null && path.toLowerCase().endsWith(".svg")) {
            request = request.decode(SVG.class);
        }
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        // optional: an SVG has no bitmap transformation; Glide scales the rest as asked
        if (centerCrop) {
            request = request.optionalCenterCrop();
        } else if (fitCenter) {
            request = request.optionalFitCenter();
        }
        request.into(view);
    }
}
