/*
 * Stand-in for ImagePickerConfig of the JitPack-only image-picker library (com.github.nguyenhoanglam:ImagePicker),
 * which no registry serves: the options DhirChromeClient sets. The replacement hands picking to the system's
 * image picker, so it reads title, singleSelect, maxSize, showLimitMessage, limitMessage and savePath; the
 * colours and the other options of the library's own screen are kept but have no screen to apply to.
 */
package pickerconfig;

import java.io.Serializable;

public final class ImagePickerConfig implements Serializable {
    public String colorAccent;
    public String colorPrimary;
    public String headerBackgroundColor;
    public String statusBarColor;
    public String seekBarThumbColor;
    public String backgroundColor;
    public String title;
    public String folderTitle;
    public String doneTitle;
    public String limitMessage;
    public boolean confirmFinish;
    public boolean showCamera;
    public boolean singleSelect;
    public boolean folderMode;
    public boolean showLimitMessage;
    public boolean showDoneButton;
    public int maxSize;
    public int imageQuality;
    public SavePath savePath = new SavePath("ImagePicker");
}
