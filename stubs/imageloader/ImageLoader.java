/*
 * Stand-in for the URI/SVG image loader library the app was built with (a GlideToVectorYou-like
 * loader, known here as imageloader.ImageLoader, imaging.UriImageLoader and vector.VectorLoader),
 * which no registry serves. It hands every load to Glide: SVG files are decoded with androidsvg
 * (com.caverock:androidsvg-aar) and drawn by the app's own SVG transcoder in AppServiceAdapter;
 * other URIs go through Glide's own decoders. Its listener is callbacks.ShareCallback.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

import app.bridge.AppServiceAdapter;
import callbacks.ShareCallback;

public final class ImageLoader {
    public static ImageLoader instance;
    private static Glide registered;

    public Context context;
    public ShareCallback listener;
    public int placeholderRes;
    public int errorRes;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Starts a new chain: the listener and the placeholders of an earlier caller are dropped. */
    public ImageLoader with(Context context) {
        this.context = context;
        this.listener = null;
        this.placeholderRes = 0;
        this.errorRes = 0;
        return this;
    }

    public ImageLoader setListener(ShareCallback listener) {
        this.listener = listener;
        return this;
    }

    /** The request takes the loader's listener and placeholders as they are now; start() runs it. */
    public ImageRequest load(Uri uri, ImageView view) {
        registerSvg(context);
        return new ImageRequest(context, uri, view, listener, placeholderRes, errorRes);
    }

    /** Teaches Glide InputStream -> SVG (androidsvg) and SVG -> Drawable (AppServiceAdapter), once per Glide. */
    static synchronized void registerSvg(Context context) {
        Glide glide = Glide.get(context);
        if (registered != glide) {
            glide.getRegistry()
                    .append(InputStream.class, SVG.class, new SvgDecoder())
                    .register(SVG.class, Drawable.class, new AppServiceAdapter(context, 0));
            registered = glide;
        }
    }

    static final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
        @Override
        public boolean handles(InputStream source, Options options) {
            return true;
        }

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                return new SimpleResource<>(SVG.getFromInputStream(source));
            } catch (SVGParseException e) {
                throw new IOException("Cannot load SVG from stream", e);
            }
        }
    }
}
