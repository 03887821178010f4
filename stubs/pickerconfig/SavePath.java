/*
 * Stand-in for SavePath of the JitPack-only image-picker library (com.github.nguyenhoanglam:ImagePicker),
 * which no registry serves: the folder, under the app's cache, that the picked images are copied into.
 */
package pickerconfig;

import java.io.Serializable;

public final class SavePath implements Serializable {
    public final String path;

    public SavePath(String path) {
        this.path = path;
    }
}
