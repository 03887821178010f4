/*
 * Stand-in for androidx.fragment.app.o0_2, R8's name for FragmentState (fragment 1.3.6), which
 * android.support.v4.media.a_2 (case 17) builds. The real class is package-private, so the app
 * cannot name it; this class sits in the library's package and hands the parcel on to the real
 * class's CREATOR.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class o0_2 {
    public final Parcelable state;

    public o0_2(Parcel parcel) {
        state = FragmentState.CREATOR.createFromParcel(parcel);
    }
}
