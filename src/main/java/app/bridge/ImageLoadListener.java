package app.bridge;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import callbacks.ShareCallback;
import eauto.co.in.MainActivity;
import eauto.co.in.R;
import load.LoadSource;
import request.ImageLoadCallback;
import target.ImageHolder;
import target.ImageTarget;

public final class ImageLoadListener implements ImageLoadCallback {
    public Object target;
    public final int kind;

    public ImageLoadListener() {
        this.kind = 1;
    }

    public ImageLoadListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLoadFailed(ImageTarget target) {
        switch (kind) {
            case 0:
                ((MainActivity) this.target).binding.logoImage.setImageResource(R.drawable.ic_transparent);
                break;
            default:
                ImageView iv = (ImageView) ((ImageHolder) target).view;
                iv.setLayerType(View.LAYER_TYPE_NONE, null);
                ShareCallback callback = (ShareCallback) this.target;
                if(callback!=null)
                    callback.resetIcon();

                break;
        }
    }

    @Override
    public void onResourceReady(Object resource, Object model, ImageTarget target, LoadSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        switch (kind) {
            case 0:
                applyImage(drawable, target);
                break;
            default:
                applyImage(drawable, target);
                break;
        }
    }

    public void applyImage(Drawable drawable, ImageTarget imageHolder) {
        switch (kind) {
            case 0:
                break;
            default:
                ImageView iv = (ImageView) ((ImageHolder) imageHolder).view;
                iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                ShareCallback callback = (ShareCallback) target;
                if(callback!=null)
                    callback.scheduleAction();
                break;
        }
    }
}
