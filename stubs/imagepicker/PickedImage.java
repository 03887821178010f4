/*
 * Stand-in for the Image model of the JitPack-only image-picker library (com.github.nguyenhoanglam:ImagePicker),
 * which no registry serves: one picked image, the path of its file on the device.
 */
package imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

public final class PickedImage implements Parcelable {
    public final String path;

    public PickedImage(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<PickedImage> CREATOR = new Creator<PickedImage>() {
        @Override
        public PickedImage createFromParcel(Parcel in) {
            return new PickedImage(in.readString());
        }

        @Override
        public PickedImage[] newArray(int size) {
            return new PickedImage[size];
        }
    };
}
