package loaders;

import android.content.Context;

import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;

/**
 * The loader AppServiceAdapter builds for its remaining types: MediaStore image thumbnails (kind 1)
 * through Glide's own loader, with the context it is given.
 */
public final class ContextLoader extends MediaStoreImageThumbLoader {
    public final int kind;

    public ContextLoader(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
