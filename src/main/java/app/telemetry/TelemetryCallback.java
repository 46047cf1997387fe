/*
 * Remote call that runs once the telemetry service client is connected: it forwards one
 * TelemetryData record to the service and then resolves the caller's Task with null.
 * TelemetryClient.log creates one for each record.
 */
package app.telemetry;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryCallback implements RemoteCall<TelemetryServiceClient, TaskCompletionSource<Void>> {
    public final TelemetryData telemetryData;

    public TelemetryCallback(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    // Hands the telemetry data to the bound service and completes the pending task
    @Override
    public final void accept(TelemetryServiceClient client, TaskCompletionSource<Void> completionSource) {
        client.getService().logTelemetry(telemetryData);
        // Reached only after logTelemetry returns, so if that call throws, the task is not
        // resolved here.
        completionSource.setResult(null);
    }
}
