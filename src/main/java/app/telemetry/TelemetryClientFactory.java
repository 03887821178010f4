/*
 * Supplies the builder Play services calls when it connects to the telemetry API; buildClient
 * returns a new TelemetryServiceClient whatever kind holds, passing its arguments on unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builds the telemetry service client for TelemetryClient's Api. Kind 0 is the only kind the app
 * creates.
 */
public final class TelemetryClientFactory extends Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> {
    public final int kind;

    public TelemetryClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final TelemetryServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        // Each call builds a fresh client; the looper, settings, options and both callbacks go to
        // it in the order received.
        return new TelemetryServiceClient(context, looper, clientSettings, options, connectionCallbacks, failedListener);
    }
}
