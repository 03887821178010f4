/*
 * Stand-in for androidx.recyclerview.widget.y_2, R8's name for LinearLayoutManager.SavedState
 * (recyclerview 1.2.1), which android.support.v4.media.a_2 (case 18) builds. The name is R8's, so
 * no library holds it; this class sits in the library's package and hands the parcel on to the real
 * class's CREATOR.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class y_2 {
    public final Parcelable state;

    public y_2(Parcel parcel) {
        state = LinearLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
    }
}
