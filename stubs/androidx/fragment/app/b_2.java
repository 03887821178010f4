/*
 * Stand-in for androidx.fragment.app.b_2, R8's name for BackStackState (fragment 1.3.6), which
 * android.support.v4.media.a_2 (case 14) builds. The real class is package-private, so the app
 * cannot name it; this class sits in the library's package and hands the parcel on to the real
 * class's CREATOR.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 {
    public final Parcelable state;

    public b_2(Parcel parcel) {
        state = BackStackState.CREATOR.createFromParcel(parcel);
    }
}
