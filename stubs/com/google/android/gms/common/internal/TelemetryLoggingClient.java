// Stand-in for Play services' telemetry logging client (play-services-base).
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface TelemetryLoggingClient {
    Task<Void> log(TelemetryData telemetryData);
}
