/*
 * Stand-in for FragmentManager.LaunchedFragmentInfo (fragment 1.3.6), which ParcelCreator (case 15)
 * builds. The real class is package-private, so the app cannot name it; this class sits in the
 * library's package and hands the parcel on to the real class's CREATOR.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParceledLaunchedFragmentInfo {
    public final Parcelable state;

    public ParceledLaunchedFragmentInfo(Parcel parcel) {
        state = FragmentManager.LaunchedFragmentInfo.CREATOR.createFromParcel(parcel);
    }
}
