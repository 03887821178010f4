package app.telemetry;

import android.os.IBinder;

import binderbase.BinderProxyBase;

public final class TelemetryServiceProxy extends BinderProxyBase {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
