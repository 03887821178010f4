/*
 * Google Play services client for the client telemetry API. SETTINGS names the API and ties it to
 * a client factory and key. sendTelemetry wraps one TelemetryData record in a task call that
 * requires a declared feature, and sends it as a best-effort write.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

import calls.IndexedCall;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> {
    /**
     * Shared by every TelemetryClient. The API name is the one Play services uses to route calls
     * to its implementation.
     */
    public static final Api<TelemetryLoggingOptions> SETTINGS = new Api<>("ClientTelemetry.API", new TelemetryClientFactory(0), new Api.ClientKey<>());

    public TelemetryClient(Context context) {
        super(context, SETTINGS, TelemetryLoggingOptions.builder().build(), GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task<Void> sendTelemetry(TelemetryData telemetryRecord) {
        TaskApiCall.Builder<TelemetryServiceClient, Void> builder = TaskApiCall.builder();
        Feature[] features = new Feature[]{zaf.zaa};
        builder.setFeatures(features);
        // With auto-resolution off, a service lacking the required feature makes the task fail
        // instead of trying to resolve the gap.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new IndexedCall(28, telemetryRecord));
        TaskApiCall<TelemetryServiceClient, Void> call = builder.build();
        return doBestEffortWrite(call);
    }
}
