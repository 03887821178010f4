package calls;

import android.os.RemoteException;

import app.telemetry.TelemetryServiceClient;
import app.telemetry.TelemetryServiceProxy;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The remote call of a TaskApiCall, run once the client is connected. Kind 28 (the only kind the
 * app creates) hands its telemetry record to the service proxy and completes the task.
 */
public final class IndexedCall implements RemoteCall<TelemetryServiceClient, TaskCompletionSource<Void>> {
    /**
     * Kept but never read: accept does the same for every kind.
     */
    public final int kind;
    public final TelemetryData record;

    public IndexedCall(int kind, TelemetryData record) {
        this.kind = kind;
        this.record = record;
    }

    /**
     * A RemoteException from log is thrown before setResult, so the task completes only after the
     * proxy has accepted the record.
     */
    @Override
    public final void accept(TelemetryServiceClient client, TaskCompletionSource<Void> source) throws RemoteException {
        ((TelemetryServiceProxy) client.getService()).log(record);
        source.setResult(null);
    }
}
