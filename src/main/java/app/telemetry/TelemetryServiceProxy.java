/*
 * Client-side binder proxy for the telemetry service, created with the same interface descriptor
 * that TelemetryServiceClient reports.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;

public final class TelemetryServiceProxy extends zaa {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    // One-way call 1 of the telemetry service: the record, after the interface token.
    public final void log(TelemetryData telemetryData) throws RemoteException {
        Parcel data = zaa();
        // The leading 1 marks a non-null parcelable, the standard AIDL convention the service
        // reads before the record's fields.
        data.writeInt(1);
        telemetryData.writeToParcel(data, 0);
        zad(1, data);
    }
}
