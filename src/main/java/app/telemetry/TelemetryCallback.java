package app.telemetry;

import com.google.android.gms.common.internal.TelemetryData;

import j2.j_2;

import n1.i_2;

public final class TelemetryCallback implements i_2 {
    public final TelemetryData telemetryData;

    public TelemetryCallback(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    // Hands the telemetry data to the bound service and completes the pending task
    @Override
    public final void accept(Object clientObject, Object resultSource) {
        TelemetryData telemetryData = this.telemetryData;
        // clientObject must be a TelemetryServiceClient, otherwise this cast throws
        // ClassCastException.
        com.google.android.gms.common.internal.b_2 client = (TelemetryServiceClient) clientObject;
        j_2 completionSource = (j_2) resultSource;
        int flags = TelemetryClient.NO_FLAGS;
        ((TelemetryService) client.getService()).logTelemetry(telemetryData);
        // This runs only after logTelemetry returns, so an exception there leaves completionSource
        // uncompleted.
        completionSource.c(null);
    }
}
