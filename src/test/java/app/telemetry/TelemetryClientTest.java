/*
 * Checks that sending telemetry without Play services on the device completes the task with an
 * API_NOT_CONNECTED failure that names ClientTelemetry.API. One method-invocation record is sent,
 * and the main looper is idled in a bounded polling loop until the task completes.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {

    @Test
    public void sendTelemetryCompletesWithThePlayServicesFailure() throws Exception {
        // A record holding one method invocation; its exact field values do not matter for this
        // failure path.
        TelemetryData record = new TelemetryData(0, Collections.singletonList(
                new MethodInvocation(1, 0, 0, 10L, 20L, null, null, 0)));
        Task<Void> task = new TelemetryClient(RuntimeEnvironment.getApplication()).sendTelemetry(record);
        // The API manager works on its own thread; the main looper runs what it posts back.
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        // Without Play services the client cannot connect: the API is reported unavailable.
        ApiException failure = (ApiException) task.getException();
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, failure.getStatusCode());
        // The message names the API that could not connect.
        assertTrue(failure.getMessage().contains("ClientTelemetry.API"));
    }
}
