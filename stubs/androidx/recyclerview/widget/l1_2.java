/*
 * Stand-in for androidx.recyclerview.widget.l1_2, R8's name for StaggeredGridLayoutManager.SavedState
 * (recyclerview 1.2.1), which android.support.v4.media.a_2 (case 20) builds. The name is R8's, so
 * no library holds it; this class sits in the library's package and hands the parcel on to the real
 * class's CREATOR.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class l1_2 {
    public final Parcelable state;

    public l1_2(Parcel parcel) {
        state = StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
    }
}
