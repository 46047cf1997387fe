// Stand-in for Play services' telemetry logging options (play-services-base): empty.
package com.google.android.gms.common.internal;

public class TelemetryLoggingOptions {
    public TelemetryLoggingOptions() {
    }
}
