/*
 * Stand-in for StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (recyclerview 1.2.1), which
 * ParcelCreator (case 19) builds. The real class is package-private, so the app cannot name it;
 * this class sits in the library's package and hands the parcel on to the real class's CREATOR.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParceledFullSpanItem {
    public final Parcelable state;

    public ParceledFullSpanItem(Parcel parcel) {
        state = StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem.CREATOR.createFromParcel(parcel);
    }
}
