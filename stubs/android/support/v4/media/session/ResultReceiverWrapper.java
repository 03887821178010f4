/*
 * Stand-in for MediaSessionCompat.ResultReceiverWrapper (androidx.media), which
 * android.support.v4.media.ParcelCreator (case 5) builds; the real class is package-private, so the app
 * cannot name it. Like the real one it holds the ResultReceiver (androidx.core) read from the parcel.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverWrapper {
    public final ResultReceiver resultReceiver;

    public ResultReceiverWrapper(Parcel parcel) {
        resultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
    }
}
