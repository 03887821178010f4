/*
 * Stand-in for customview.ViewState, the name android.support.v4.media.ParcelCreator (case 13) uses for
 * NestedScrollView's saved state (androidx.core), a package-private class the app cannot name.
 * It reads the same parcel: the base saved state, then the scroll position.
 */
package customview;

import android.os.Parcel;
import android.view.View;

public class ViewState extends View.BaseSavedState {
    public int scrollPosition;

    public ViewState(Parcel source) {
        super(source);
        scrollPosition = source.readInt();
    }
}
