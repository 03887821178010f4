/*
 * Stand-in for the picker screen of the JitPack-only image-picker library (com.github.nguyenhoanglam:ImagePicker),
 * which no registry serves. It has no screen of its own: it asks the system's image picker
 * (ACTION_GET_CONTENT, image/*), keeps at most config.maxSize images, copies each into the app's cache folder
 * config.savePath and answers with their paths under "ImagePickerImages"; a cancel answers RESULT_CANCELED.
 */
package imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import pickerconfig.ImagePickerConfig;

public final class ImagePickerActivity extends Activity {
    public static final String EXTRA_CONFIG = "ImagePickerConfig";
    public static final String EXTRA_IMAGES = "ImagePickerImages";
    private static final int PICK = 1;
    private ImagePickerConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImagePickerConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ImagePickerConfig();
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !config.singleSelect);
            startActivityForResult(Intent.createChooser(pick, config.title), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (config.maxSize > 0 && uris.size() > config.maxSize) {
            uris = new ArrayList<>(uris.subList(0, config.maxSize));
            if (config.showLimitMessage) {
                Toast.makeText(this, config.limitMessage, Toast.LENGTH_SHORT).show();
            }
        }
        File folder = new File(getCacheDir(), config.savePath.path);
        folder.mkdirs();
        ArrayList<PickedImage> images = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            String type = getContentResolver().getType(uris.get(i));
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + i + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                images.add(new PickedImage(file.getPath()));
            } catch (IOException | RuntimeException e) {
                Log.d("ImagePicker", "could not copy " + uris.get(i) + ": " + e);
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGES, images));
        finish();
    }
}
