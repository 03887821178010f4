/*
 * Stand-in for ImagePicker.Builder of the JitPack-only image-picker library (com.github.nguyenhoanglam:ImagePicker),
 * which no registry serves: holds the options and starts ImagePickerActivity, whose answer reaches the
 * caller as onActivityResult(100, RESULT_OK, "ImagePickerImages" = ArrayList<PickedImage>).
 */
package imagepicker;

import android.app.Activity;
import android.content.Intent;

import pickerconfig.ImagePickerConfig;

public final class ImagePickerBuilder {
    public static final int REQUEST_CODE = 100;
    public final Activity activity;
    public ImagePickerConfig config = new ImagePickerConfig();

    public ImagePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
