/*
 * Stand-in for AppCompatSpinner.SavedState (appcompat 1.3.1), which ParcelCreator (case 12) builds.
 * The real class is package-private, so the app cannot name it; this class sits in the library's
 * package and hands the parcel on to the real class's CREATOR.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParceledSpinnerState {
    public final Parcelable state;

    public ParceledSpinnerState(Parcel parcel) {
        state = AppCompatSpinner.SavedState.CREATOR.createFromParcel(parcel);
    }
}
