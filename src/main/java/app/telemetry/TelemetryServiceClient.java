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
    public final TelemetryLoggingOptions clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings callbacks, TelemetryLoggingOptions clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, callbacks, connectionCallbacks, failedListener);
        this.clientSettings = clientSettings;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        String api = this.clientSettings.zaa().getString("api");
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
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
