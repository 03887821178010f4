/*
 * Binder-backed Play services client for the telemetry service. It names the service descriptor
 * and the action used to bind, and wraps the returned binder in TelemetryServiceProxy. It also
 * forwards the options' api string in the service request. Dynamic lookup is turned on for
 * binding.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

public final class TelemetryServiceClient extends GmsClient<IInterface> {
    public final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, failedListener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives null. If the binder is in this process and already carries a
        // TelemetryServiceProxy, that object is reused. Otherwise a new proxy wraps the remote
        // binder.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        return new TelemetryServiceProxy(binder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // The api key is copied only when the options hold one, so otherwise the service receives
        // an empty bundle.
        Bundle bundle = new Bundle();
        String api = this.options.zaa().getString("api");
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor TelemetryServiceProxy passes to its base, since the service
        // checks the interface token against it.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
