/*
 * Glide listener for a drawable load, with kind selecting what the result affects: kind 0 works on
 * a MainActivity's spinner logo, and other kinds work on the target ImageView and an optional
 * ShareCallback. On failure, kind 0 shows a transparent drawable, while other kinds switch the
 * view back to no layer and call resetIcon. On success, other kinds switch the view to a software
 * layer and call scheduleAction. Both methods return false, so Glide still does its usual handling
 * of the target.
 */
package app.bridge;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import callbacks.ShareCallback;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import eauto.co.in.MainActivity;
import eauto.co.in.R;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public Object target;
    public final int kind;

    /**
     * Without arguments, kind is 1 and target stays null, so only the layer type changes.
     */
    public ImageLoadListener() {
        this.kind = 1;
    }

    public ImageLoadListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (kind) {
            case 0:
                ((MainActivity) this.target).binding.spinnerLogo.setImageResource(R.drawable.ic_transparent);
                break;
            default:
                // Here target is the Glide parameter, which must be an ImageViewTarget; the
                // callback comes from the field through this.target.
                ImageView iv = (ImageView) ((ImageViewTarget<?>) target).getView();
                iv.setLayerType(View.LAYER_TYPE_NONE, null);
                ShareCallback callback = (ShareCallback) this.target;
                if(callback!=null)
                    callback.resetIcon();

                break;
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Both branches go to applyImage, which does nothing for kind 0.
        switch (kind) {
            case 0:
                applyImage(resource, target);
                break;
            default:
                applyImage(resource, target);
                break;
        }
        return false;
    }

    public void applyImage(Drawable drawable, Target<Drawable> imageHolder) {
        switch (kind) {
            case 0:
                break;
            default:
                ImageView iv = (ImageView) ((ImageViewTarget<?>) imageHolder).getView();
                iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // target is the field here, since the Glide target is the imageHolder parameter.
                ShareCallback callback = (ShareCallback) target;
                if(callback!=null)
                    callback.scheduleAction();
                break;
        }
    }
}
