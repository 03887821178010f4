/*
 * Stand-in for androidx.appcompat.widget.r0_2, R8's name for AppCompatSpinner.SavedState (appcompat
 * 1.3.1), which android.support.v4.media.a_2 (case 12) builds. The real class is package-private,
 * so the app cannot name it; this class sits in the library's package and hands the parcel on to
 * the real class's CREATOR.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class r0_2 {
    public final Parcelable state;

    public r0_2(Parcel parcel) {
        state = AppCompatSpinner.SavedState.CREATOR.createFromParcel(parcel);
    }
}
