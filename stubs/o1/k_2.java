// Stand-in for Play services' telemetry logging client (obfuscated name k_2, not served here).
package o1;

import com.google.android.gms.common.internal.TelemetryData;

import j2.i_2;

public interface k_2 {
    i_2<Void> b(TelemetryData telemetryData);
}
