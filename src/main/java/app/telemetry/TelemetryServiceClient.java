package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apicalls.ConnectedCallback;
import apicalls.FailedCallback;

import features.ApiFeature;

import gmsclient.ClientConfig;
import gmsclient.ServiceClient;
import gmsclient.TelemetryOptions;

import gmsutil.GmsSupport;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig callbacks, TelemetryOptions clientSettings, ConnectedCallback connectionCallbacks, FailedCallback failedListener) {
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
    public final ApiFeature[] getFeatures() {
        return GmsSupport.telemetryFeatures;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryOptions options = this.clientSettings;
        Bundle bundle = new Bundle();
        String api = options.api;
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
    public final boolean requiresPlayServices() {
        return true;
    }
}
