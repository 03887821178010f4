/*
 * Stand-in for BackStackState (fragment 1.3.6), which ParcelCreator (case 14) builds. The real
 * class is package-private, so the app cannot name it; this class sits in the library's package and
 * hands the parcel on to the real class's CREATOR.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParceledBackStackState {
    public final Parcelable state;

    public ParceledBackStackState(Parcel parcel) {
        state = BackStackState.CREATOR.createFromParcel(parcel);
    }
}
