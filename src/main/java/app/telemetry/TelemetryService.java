package app.telemetry;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Play services' telemetry service, as TelemetryCallback calls it.
 */
public interface TelemetryService {
    void logTelemetry(TelemetryData telemetryData);
}
